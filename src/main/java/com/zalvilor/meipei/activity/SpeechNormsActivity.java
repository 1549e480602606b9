/*
 * Shows the speech rules page in a WebView under a title bar with a back arrow. onCreate injects
 * the views, then initWebView sets the title, turns on JavaScript, starts loading the page and
 * keeps any followed links inside the same view.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

@ContentView(R.layout.activity_norms_webview)
public class SpeechNormsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    TextView titleView;
    @ViewInject(R.id.tv_right_view)
    TextView rightTitleView;
    @ViewInject(R.id.webview)
    private WebView webView;


    public void initWebView() {
        titleView.setText("发言规范");
        rightTitleView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A random number is appended as the query, so each opening requests a different address
        // and a copy cached under an earlier address is not matched.
        webView.loadUrl("http://dl.norms-host.example/speak.html?" + Math.random());
        // Loading the link in this view and returning true keeps navigation inside this screen
        // instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @OnClick({R.id.iv_left_view})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initWebView();
    }


}
