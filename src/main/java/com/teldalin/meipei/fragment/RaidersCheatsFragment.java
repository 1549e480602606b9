package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.View;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.brinero.framework.base.BaseFragment;

/**
 * 攻略秘籍: the guide's table of contents. Each row (its text from the layout's strings) opens
 * one guide page: the new-user guide, either section of the integral rules, a RaidersContentsFragment
 * text chosen by "type", or the cartoon guide.
 */
public class RaidersCheatsFragment extends BaseFragment {

	/**
	 * Row ids, in the layout's order, and what each opens.
	 */
	private static final int[] ROW_IDS = {
			R.id.tv_raiders_heart, R.id.tv_raiders_integration_rule, R.id.tv_raiders_integration_rule2,
			R.id.tv_raiders_integral, R.id.tv_raiders_about, R.id.tv_raiders_boys, R.id.tv_raiders_task,
			R.id.tv_raiders_ranking, R.id.tv_raiders_charge, R.id.tv_raiders_club, R.id.tv_raiders_topic,
			R.id.tv_raiders_cartoon};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_raiders_cheats;
	}

	@Override
	public void initView(View view) {
		for (int id : ROW_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_raiders_heart://新手指引
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.HEART_STRATEGY);
				break;
			case R.id.tv_raiders_integration_rule://积分规则(第一部分)
				showIntegrationRule(0);
				break;
			case R.id.tv_raiders_integration_rule2://积分规则(第二部分)
				showIntegrationRule(1);
				break;
			case R.id.tv_raiders_integral://快速获得积分
				showContents(3);
				break;
			case R.id.tv_raiders_about://什么是男闺蜜
				showContents(4);
				break;
			case R.id.tv_raiders_boys://男生逆袭
				showContents(5);
				break;
			case R.id.tv_raiders_task://任务
				showContents(6);
				break;
			case R.id.tv_raiders_ranking://排行榜
				showContents(8);
				break;
			case R.id.tv_raiders_charge://手续费
				showContents(9);
				break;
			case R.id.tv_raiders_club://社团
				showContents(10);
				break;
			case R.id.tv_raiders_topic://话题
				showContents(11);
				break;
			case R.id.tv_raiders_cartoon://漫画攻略
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CARTOON);
				break;
		}
	}

	/**
	 * IntegrationRuleFragment shows its first section for 0 and its second for 1.
	 */
	private void showIntegrationRule(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.INTEGRATION_RULE, bundle);
	}

	private void showContents(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CONTENTS, bundle);
	}
}
