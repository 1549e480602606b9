/*
 * Rules screen for the lucky draw: it titles the header, hides the right text and loads the rules
 * page from the server into a WebView; the left header icon closes it.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;

/**
 * 幸运抽奖规则
 */
@ContentView(R.layout.activity_luck_draw_rules)
public class LuckDrawRulesActivity extends BaseActivity {
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.webView)
    private WebView webView;
    private void initTitle(){
        titleView.setText("活动规则");
        rightView.setVisibility(View.INVISIBLE);
    }

    private void loadRules(){
        // The page is fetched from BASE_URL plus a fixed path; no WebView settings are changed
        // here, so their defaults apply.
        webView.loadUrl(ApiConfig.BASE_URL+"/api/modules/user/actDetails");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initTitle();
        // loadRules needs the injected webView, so it follows ViewUtils.inject.
        loadRules();
    }


    @OnClick({R.id.iv_left_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
        }
    }
}
