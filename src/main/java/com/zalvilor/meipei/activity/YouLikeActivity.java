/*
 * Static "guess you like" screen with a title bar and a download button that opens a fixed web
 * link in whatever app handles it. xUtils sets the layout and binds the fields and click handler
 * during onCreate.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

/**
 * @Description 猜你喜欢
 */
@ContentView(R.layout.activity_you_like)
public class YouLikeActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    /**
     * Hands the link to the system as an ACTION_VIEW intent, so another app opens it.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void initTitle() {
        // INVISIBLE keeps the right view's space in the title bar while hiding it.
        rightView.setVisibility(View.INVISIBLE);
        titleView.setText("猜你喜欢");
    }

    /**
     * xUtils binds this handler to the back icon and the download button during inject.
     */
    @OnClick({R.id.iv_left_view, R.id.btn_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                finish();
                break;

            case R.id.btn_download:
                openUrl("http://openbox.mobilem.360.cn/channel/getUrl?src=cp&app=360box");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the layout and views; initTitle must come after it because the fields stay null
        // until then.
        ViewUtils.inject(this);
        initTitle();
    }
}
