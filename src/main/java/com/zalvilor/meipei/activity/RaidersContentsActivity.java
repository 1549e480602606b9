/*
 * Shows one fixed help text picked by an integer "type" extra from the launching intent. It also
 * sets the header title, hides the right header view and makes the back button close the screen.
 * onCreate must inject the views with xUtils before initContent runs, because the annotated fields
 * are null until then. Types 3 to 9 each show and fill the content view. A missing bundle or any
 * other type leaves that view as the layout defines it.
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

/**
 * 显示攻略内容
 */
@ContentView(R.layout.activity_raiders_contents)
public class RaidersContentsActivity extends BaseActivity {

	/** 头部标题*/
	@ViewInject(R.id.tv_title_view)
    private TextView titleView;
    /** 头部右边*/
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    /** 头部返回按钮*/
    @ViewInject(R.id.iv_left_view)
    private ImageView backView;
    /** 攻略内容文本*/
    @ViewInject(R.id.content)
	private TextView contentView;
    
    public void initContent() {
    	// The extras are null when the screen is started without a bundle; in that case only the
    	// header setup below runs.
    	Bundle bl = getIntent().getExtras();
    	if (bl != null) {
    		// getInt returns 0 when "type" is absent, and 0 matches no case. RankingListActivity
    		// passes 8 for its ranking explanation.
    		int intent_key = bl.getInt("type");
			switch (intent_key) {
			case 3:
				// 发布任务及晋级均需要积分
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(
						"\t\t 积分在男闺蜜里发挥着很大的作用，发布任务及晋级均需要积分。\n\n"+
						"\t\t 要获得积分的最快办法就是发红包和分享转发，发红包不仅可以获得巨额的积分，"+
						"而且可以加到众多的好友哦！转发分享，每条50分且每日不设上限，我只能偷偷告诉你这么多了，再多会被小秘书封贴的。")
						;
				break;
			case 4:
				// Each handled type both reveals the content view and fills it, so an unmatched
				// type never makes the view visible.
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(
						"\t\t 男闺蜜是一款基于女权时代下的年轻亲密社交软件，满足情感的需求，心灵的寄托，找一个走心的朋友不再是一种奢望，好友之上，恋人未满的男闺蜜是一种刚刚好的选择。在男闺蜜app中，男闺蜜被定义为是男女之间的一种亲密的关系，女生拥有将男生设为男闺蜜的权利。\n" +
				"\t\t 当男生被设为男闺蜜之后，彼此的话题对方均会提醒，让你第一时间知道TA的动态，无论快乐悲伤，随时与你分享，天南地北，无所不谈，男闺蜜常伴你左右。上线提醒和生日提醒的功能即将上线，敬请期待！")
								;
				break;
			case 5:
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(
						"\t\t 蜜蜜最近接到男生们哭诉，自己不能发任务、不能发邀请码，遇到其他美丽的女神也不能加，简直是要哭瞎了！\n"+
						"\t\t 其实，男闺蜜已经为男生预留了多条逆袭的通道哦：\n"+
						"\t\t １、快速积累积分（发红包、转发分享）体验男神的快感！\n"+
						"\t\t ２、首页->爱墙常常会有女神发出的邀请码，眼疾手快抢到邀请码就可以加多个女神啦！\n"+
						"\t\t 男生们快去逆袭吧！")
								;
				break;
			case 6:
				// 因为男闺蜜每位女神或男神最多可发布5条任务，所以男闺蜜里的未完成任务太多了，你所发布可能很快就会沉下去。你可以通过“我的——我的未完成任务”去刷新下任务，让任务可以又自动置顶下；
				contentView.setVisibility(View.VISIBLE);
				contentView.setText("\t\t 因为男闺蜜每位女神或男神最多可发布5条任务，所以男闺蜜里"
						+ "的未完成任务太多了，你所发布可能很快就会沉下去。"
						+ "你可以通过“我的——我的未完成任务”去刷新下任务，让任务可以"
						+ "又自动置顶下；\n\t\t 另外，你个人的人气是最重要的，高的人气，会有好友"
						+ "用搜索你的任务的，还有你带的积分值越高越容易被完成");
				break;
			case 7:
				contentView.setVisibility(View.VISIBLE);
				// Type 7 shows the same task-posting text as type 6.
				contentView.setText("\t\t 因为男闺蜜每位女神或男神最多可发布5条任务，所以男闺蜜里"
						+ "的未完成任务太多了，你所发布可能很快就会沉下去。"
						+ "你可以通过“我的——我的未完成任务”去刷新下任务，让任务可以"
						+ "又自动置顶下；\n\t\t 另外，你个人的人气是最重要的，高的人气，会有好友"
						+ "用搜索你的任务的，还有你带的积分值越高越容易被完成");
				break;
			case 8:
				// 排行榜的名次是依据你在男闺蜜中所得到的点赞与评论的总次数来决定的，也就是说你被点赞/被评论的次数越高，排名越靠前，这个基本上反映你在男闺蜜中的人气位置。
				// 所以多加好友，多发有用话题，并且积极地为他人点赞与评论，这样你就可以得到更多点赞与评论，你在排行榜里的排名也就容易得到上升。
				contentView.setVisibility(View.VISIBLE);
				contentView.setText("\t\t 排行榜的名次是依据你在男闺蜜中所得到的点赞与评论的总次数来决定的"
						+ "，也就是说你被点赞/被评论的次数越高，排名越靠前，这个基本上反映你在男闺蜜中的"
						+ "人气位置。\n" + "\t\t 所以多加好友，多发有用话题，并且积极地为他人点赞与评论，这样你"
						+ "就可以得到更多点赞与评论，你在排行榜里的排名也就容易得到上升。");
				break;
			case 9:
				//商品的价格包含了快递费用，为好友完成任务，系统是没有收取任何手续费。收到心意时，系统会从收到方扣取最高不超过10元的5%的手续费。
				contentView.setVisibility(View.VISIBLE);
				contentView.setText("\t\t 商品的价格包含了快递费用，为好友完成任务，系统是没有收取任何手续费。\n\t\t 但收到心意时，系统自动会从收到方扣取最高不超过10元的5%的手续费。");
				break;
			}
    	}
    	// The header setup runs whether or not any type matched.
    	titleView.setText("攻略简介");
    	rightView.setVisibility(View.INVISIBLE);
    	backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// This finishes only this activity and returns to whichever screen launched it.
				RaidersContentsActivity.this.finish();
			}
		});
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come before initContent, since every @ViewInject field is still null
		// until this call.
		ViewUtils.inject(this);
		
		initContent();
	}
	
	

}
