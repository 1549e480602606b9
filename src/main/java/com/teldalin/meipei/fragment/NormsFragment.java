/*
 * Shows one of two web pages in a WebView under a title bar, chosen by the type integer passed in
 * the fragment arguments. initView reads the type, initData maps it to a title and page address,
 * and initListener loads that address. The type must therefore be read before initData runs, and
 * the address set before initListener runs.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

/**
 * 设置有关
 * 0 用户协议
 * 1 社区守则
 */
public class NormsFragment extends BaseFragment {

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.webview)
    protected WebView mWebView;

    /**
     * Any type other than 0 or 1 leaves the title unchanged and mUrl empty.
     */
    private int type = 0;
    private String mUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_norms;
    }

    @Override
    public void initView(View view) {
        mTvRightView.setVisibility(View.GONE);
        type = getArguments().getInt("type");
    }

    @Override
    public void initData() {
        switch (type) {
            case 0:
                mTvTitleView.setText(R.string.settings_agreement);
                mUrl = "http://dl.vendor.example/userAgreement.html?";
                break;
            case 1:
                mTvTitleView.setText(R.string.settings_norm);
                mUrl = "http://dl.vendor.example/speak.html?";
                break;

        }
    }

    @Override
    public void initListener() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A random number is appended after the trailing question mark, so each load requests a
        // different address.
        mWebView.loadUrl(mUrl + Math.random());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    @OnClick({R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
