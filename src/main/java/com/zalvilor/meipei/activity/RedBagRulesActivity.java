/*
 * Shows a fixed screen of red-bag rules and privileges. onCreate injects the annotated views,
 * fills the title and both text blocks from string resources, and the left title icon closes the
 * screen.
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

@ContentView(R.layout.activity_red_bag_rules)
public class RedBagRulesActivity extends BaseActivity {

	@ViewInject(R.id.tv_title_view)
    private TextView titleView;
	@ViewInject(R.id.tvRules)
	private TextView rulesText;
	@ViewInject(R.id.tvPrivilege)
	private TextView privilegeText;
    @ViewInject(R.id.iv_right_view)
    private ImageView rightView;
	
    private void initTitle() {
        titleView.setText("红包介绍");
        // INVISIBLE hides the right icon but keeps its space in the title bar.
        rightView.setVisibility(View.INVISIBLE);
    }

    private void initTexts() {
    	privilegeText.setText(context.getResources().getString(R.string.red_bag_privilege));
    	rulesText.setText(context.getResources().getString(R.string.red_bag_rules));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initTitle and initTexts, because both use the annotated
        // view fields, which are still null until then.
        ViewUtils.inject(this);
        initTitle();
        initTexts();
    }
    
    @OnClick({R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left_view:
            finish();
            break;
        }
    }
}
