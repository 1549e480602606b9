/*
 * Shows a web page whose address comes from the "url" extra; the left title image closes the
 * screen and the right one is hidden.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

@ContentView(R.layout.activity_promotion)
public class PromotionActivity extends BaseActivity {
	
	@ViewInject(R.id.webView)
	private WebView webView; 
	@ViewInject(R.id.iv_right_view)
	private ImageView rightView;

	@OnClick(R.id.iv_left_view)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left_view:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		rightView.setVisibility(View.INVISIBLE);
		Bundle b = getIntent().getExtras();
		// With no extras nothing is loaded and the client is not set.
		if (b != null && !b.isEmpty()) {
			webView.setWebViewClient(new LoadInViewClient());
			webView.loadUrl(b.getString("url"));
		}
	}
	
	class LoadInViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each followed link in this WebView and returns true, so navigation stays
			// inside this view.
			view.loadUrl(url);
			return true;
		}
		
	}
	
}
