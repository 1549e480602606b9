/*
 * Shows the user agreement page in a WebView under a title bar whose right-hand view is hidden,
 * and the left icon closes the screen. onCreate binds the annotated views first, then setupWebView
 * configures and loads the page.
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

/**
 * 使用规范
 * */
@ContentView(R.layout.activity_norms_webview)
public class UserNormsActivity extends BaseActivity {

	@ViewInject(R.id.webview)
	private WebView webView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleTextView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields; setupWebView dereferences them, so it must run after this
		// call.
		ViewUtils.inject(this);
		setupWebView();
	}
	
	public void setupWebView(){ 
        // 设置标题
		titleTextView.setText("用户协议");
		rightTextView.setVisibility(View.INVISIBLE);
        // 支持javascript 
        webView.getSettings().setJavaScriptEnabled(true); 
        // The random number used as the query string makes every load request a different URL.
        webView.loadUrl("http://dl.agreement-host.example/userAgreement.html?"+Math.random());
        
        // Returning true after loading the url here keeps followed links inside this same WebView.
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
	public void onClick(View view){
		finish();
	}

}
