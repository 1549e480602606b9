/*
 * Static strategy-introduction screen: it titles the header, hides the right text and lets the
 * left icon finish the activity, with its body supplied by the activity_integrationrule1 layout.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalvilor.meipei.BaseActivity;

@ContentView(R.layout.activity_integrationrule1)
public class Integrationrule1Activity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    TextView titleView;
    @ViewInject(R.id.iv_left_view)
    ImageView leftIcon;
    @ViewInject(R.id.tv_right_view)
    TextView rightView;

    /**
     * Called from onCreate after injection; the title text is the same as in
     * Integrationrule2Activity, only the layout differs.
     */
    public void initView(){
        titleView.setText("攻略简介");
        rightView.setVisibility(View.INVISIBLE);

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initView();
    }
}
