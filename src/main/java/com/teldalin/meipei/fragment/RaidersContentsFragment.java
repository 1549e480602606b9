/*
 * Shows one fixed help article in a single text view, chosen by the integer "type" argument the
 * fragment was created with. The layout comes from fragment_raiders_contents, initView makes the
 * text view visible and initData fills it in. onDestroyView releases the bound view through the
 * binder's unbind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

public class RaidersContentsFragment extends BaseFragment {
	/**
	 * ButterKnife fills this from R.id.content and sets it back to null on unbind, so it is only
	 * valid between binding and onDestroyView.
	 */
	@Bind(R.id.content)
	protected TextView mTvContent;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_raiders_contents;
	}

	@Override
	public void initView(View view) {
		// Forces the text visible whatever visibility the layout sets.
		mTvContent.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		// getArguments must not be null; a missing "type" key reads as 0, which, like any value
		// outside 3 to 11, matches no case and leaves the layout's own text in place.
		switch (getArguments().getInt("type")) {
			case 3:
				mTvContent.setText("		 积分在男闺蜜里发挥着很大的作用，发布任务及晋级均需要积分。\n\n" +
						"		 要获得积分的最快办法就是发红包和分享转发，发红包不仅可以获得巨额的积分，" +
						"而且可以加到众多的好友哦！转发分享，每条50分且每日不设上限，我只能偷偷告诉你这么多了，再多会被小秘书封贴的。");
				break;
			case 4:
				mTvContent.setText("		 男闺蜜是一款基于女权时代下的年轻亲密社交软件，满足情感的需求，心灵的寄托，找一个走心的朋友不再是一种奢望，好友之上，恋人未满的男闺蜜是一种刚刚好的选择。在男闺蜜app中，男闺蜜被定义为是男女之间的一种亲密的关系，女生拥有将男生设为男闺蜜的权利。\n" +
						"		 当男生被设为男闺蜜之后，彼此的话题对方均会提醒，让你第一时间知道TA的动态，无论快乐悲伤，随时与你分享，天南地北，无所不谈，男闺蜜常伴你左右。上线提醒和生日提醒的功能即将上线，敬请期待！");
				break;
			case 5:
				mTvContent.setText("		 蜜蜜最近接到男生们哭诉，自己不能发任务、不能发邀请码，遇到其他美丽的女神也不能加，简直是要哭瞎了！\n" +
						"		 其实，男闺蜜已经为男生预留了多条逆袭的通道哦：\n" +
						"		 １、快速积累积分（发红包、转发分享）体验男神的快感！\n" +
						"		 ２、首页->爱墙常常会有女神发出的邀请码，眼疾手快抢到邀请码就可以加多个女神啦！\n" +
						"		 男生们快去逆袭吧！");
				break;
			case 6:
				mTvContent.setText("		 因为男闺蜜每位女神或男神最多可发布5条任务，所以男闺蜜里的未完成任务太多了，你所发布可能很快就会沉下去。你可以通过“我的——我的未完成任务”去刷新下任务，让任务可以又自动置顶下；\n" +
						"		 另外，你个人的人气是最重要的，高的人气，会有好友用搜索你的任务的，还有你带的积分值越高越容易被完成");
				break;
			// Types 6 and 7 show the same article.
			case 7:
				mTvContent.setText("		 因为男闺蜜每位女神或男神最多可发布5条任务，所以男闺蜜里的未完成任务太多了，你所发布可能很快就会沉下去。你可以通过“我的——我的未完成任务”去刷新下任务，让任务可以又自动置顶下；\n" +
						"		 另外，你个人的人气是最重要的，高的人气，会有好友用搜索你的任务的，还有你带的积分值越高越容易被完成");
				break;
			case 8:
				mTvContent.setText("		 排行榜的名次是依据你在男闺蜜中所得到的点赞与评论的总次数来决定的，也就是说你被点赞/被评论的次数越高，排名越靠前，这个基本上反映你在男闺蜜中的人气位置。\n" +
						"		 所以多加好友，多发有用话题，并且积极地为他人点赞与评论，这样你就可以得到更多点赞与评论，你在排行榜里的排名也就容易得到上升。");
				break;
			case 9:
				mTvContent.setText("		 商品的价格包含了快递费用，为好友完成任务，系统是没有收取任何手续费。\n" +
						"		 但收到心意时，系统自动会从收到方扣取最高不超过10元的5%的手续费。");
				break;
			case 10:
				mTvContent.setText("		 社团是男闺蜜一大特色，想要建社团者需付出一万积分即可建团成为团长，拥有最大的权利，可以设立两位副团长来共同协助管理社团事务，可以邀请加团也可以踢人出群，可以解散社团等。\n" +
						"		 社团队名、队徽标志都由团队自己设计，队名不能重复注册，每个团队都是唯一的，若想加入哪个社团，在发现，点击社团排名，找到想要加入的团队，申请加入，等待该团队的同意即可。");
				break;
			case 11:
				mTvContent.setText("		 话题分为求闺蜜、自拍晒颜值、情感交流区、此刻有话说四大分类，让你快速找到自己想看的内容。\n" +
						"		 求闺蜜：找闺蜜、找朋友的话题全部归入求闺蜜圈子，让你更加快速找到小伙伴！\n" +
						"		自拍晒颜值：素颜，艺术照高调晒出来，真正的美丽不需要遮掩，自信的人才是你最美丽的！\n" +
						"		情感交流区：感情不顺、心情不美丽、烦心事...，你需要好好倾诉一番，说出来，让其他蜜友为你提提建议，谈谈心，烦恼统统没掉！\n" +
						"		此刻有话说：说出你此刻的想法，说出你此刻想说的话，在这里无所顾忌，想吐槽就吐槽，想说什么就说什么，畅所欲谈才能活出精彩！\n" +
						"		每个圈子的热门话题根据最新的评论和回复顶置头条，好的话题再也不用担心沉底了，如果你觉得自己的话题非常好，可以叫上小伙伴一起帮你把话题顶上去哦！ ");
				break;
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	@OnClick({})
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the superclass tears down the view; it nulls mTvContent so the destroyed view
		// is not kept alive by this field.
		ButterKnife.unbind(this);
	}
}
