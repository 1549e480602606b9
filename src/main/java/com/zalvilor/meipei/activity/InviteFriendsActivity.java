/*
 * Invite-friends screen that lists two invitation entries, QQ and WeChat, built from parallel icon
 * and label arrays handed to FindGridAdapter. It titles the header, removes the right icon and
 * finishes when the left header icon is tapped.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.FindGridAdapter;

/**
 * 邀请好友
 */
@ContentView(R.layout.activity_invite_friend)
public class InviteFriendsActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_view)
    TextView titleView;
    @ViewInject(R.id.list)
    ListView listView;
    @ViewInject(R.id.iv_right_view)
    ImageView rightIcon;
    /**
     * Created in onCreate after injection, once the ListView exists to receive it.
     */
    private FindGridAdapter adapter;

    /**
     * icons and labels are parallel arrays given to FindGridAdapter: index 0 is QQ and index 1 is
     * WeChat. Both must keep the same length and order.
     */
    private int[] icons={R.drawable.icon_qq,R.drawable.icon_weixin};
    private String[] labels={"邀请QQ好友","邀请微信好友"};

    private  void initTitle(){
        titleView.setText("邀请好友");
        // GONE removes the right icon from the header layout entirely, unlike INVISIBLE used on
        // other screens.
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initTitle();
        adapter=new FindGridAdapter(this,icons,labels);
        listView.setAdapter(adapter);

    }

    /**
     * Only the left header icon is bound here; it closes the screen.
     */
    @OnClick({R.id.iv_left_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
        }
    }
}
