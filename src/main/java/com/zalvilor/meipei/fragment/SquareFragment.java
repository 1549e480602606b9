/*
 * Hosts a three-page ViewPager (home, topic list, task list) under a row of tab labels, with a
 * title bar whose left icon and right text change with the selected page. Tab taps go through
 * onClick and swipes go through the page-change listener set in initPager. Both call resetTabBtn
 * and then highlight one tab. The right title text also records which page is active: onClick
 * reads it to decide whether the left icon opens a popup or a search screen, and what the right
 * button launches. localToTask, localToHome and the refreshTopic methods steer the pager by
 * indexing mFragments directly.
 */
package com.zalvilor.meipei.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.App;
import com.brinero.framework.base.BaseFragment;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.activity.HaveAnyTopicAtivity;
import com.zalvilor.meipei.activity.HaveUploadedAvatarActivity;
import com.zalvilor.meipei.activity.MoreTopicActivity;
import com.zalvilor.meipei.activity.MyFavorateActivity;
import com.zalvilor.meipei.activity.MyPublishedActivity;
import com.zalvilor.meipei.activity.SearchFriendsActivity;
import com.zalvilor.meipei.activity.SearchInviteCodeActivity;
import com.zalvilor.meipei.activity.SendRedBagActivity;
import com.zalvilor.meipei.activity.SubjectDynamicActivity;
import com.zalvilor.meipei.activity.WritingTopicsActivity;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.TopicCount;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.zalvilor.meipei.view.TitleLeftPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题 广场
 *
 */
public class SquareFragment extends BaseFragment {

	/**
	 * Right-hand title text. onClick compares its current label to pick the action for both title
	 * buttons, so the labels set in onClick and in onPageSelected must match those comparisons
	 * exactly.
	 */
	@ViewInject(R.id.tv_right_view)
	private TextView ivRight;
	@ViewInject(R.id.iv_left_view)
	private ImageView tvLeft;

    @ViewInject(R.id.tv_home)
    private TextView tvHome;
	@ViewInject(R.id.tv_topic)
	private TextView tvTopic;
	@ViewInject(R.id.tv_task)
	private TextView tvTask;
	
	@ViewInject(R.id.tv_hot)
	private TextView tvHot ;
	@ViewInject(R.id.tv_nearby)
	private TextView tvNearby ;

	/**
	 * Underline indicators for the tabs. resetTabBtn makes the home, topic and task ones
	 * INVISIBLE, which keeps their layout space, and the selection code then shows one.
	 */
	@ViewInject(R.id.view_home)
    private View vHome;
    @ViewInject(R.id.View01)
    private View div;
	@ViewInject(R.id.view_topic)
	private View vTopic;
	@ViewInject(R.id.view_task)
	private View vTask ;
	@ViewInject(R.id.view_hot)
	private View vHot ;
	@ViewInject(R.id.view_nearby)
	private View vNearby ;
	
	@ViewInject(R.id.id_viewpager)
	private ViewPager pager ;
	/**
	 * Both containers are hidden right after inflation, in initViews.
	 */
	@ViewInject(R.id.rlyt_nearby)
	private RelativeLayout rlytNearby;
	@ViewInject(R.id.rlyt_hot)
	private RelativeLayout rlytHot ;
	private MyPageAdapter mAdapter;

	/**
	 * Both popups are built in initListener. TopPopup holds topic shortcuts and is shown from the
	 * left icon on the topic page. CodePopup holds the invite, task and red-packet actions and is
	 * shown from the left icon on the home page.
	 */
	private TitleLeftPopup TopPopup;
	private TitleLeftPopup CodePopup;
	/**
	 * Pages in pager order: index 0 is HomeFragment, 1 is TopicFragment and 2 is TaskFragment.
	 * localToHome and the refreshTopic methods cast by these indices.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_square, container, false);
		// Injection must come before initViews, because initViews touches the injected views and
		// performClick relies on the @OnClick binding.
		ViewUtils.inject(this, view);

		initViews();
		return view;
	}

	public void initViews() {
		rlytNearby.setVisibility(View.GONE);
		rlytHot.setVisibility(View.GONE);
        // performClick runs through onClick, so the home tab gets the same highlight, left icon,
        // page 0 and right label that a user tap would give it.
        tvHome.performClick();
	}

	@Override
	public void initListener() {

		TopPopup = new TitleLeftPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		CodePopup = new TitleLeftPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TopPopup.addAction("热门话题");
		TopPopup.addAction("附近话题");
		TopPopup.addAction("好友话题");
		TopPopup.addAction("我关注的");
		TopPopup.addAction("我发表的");

		// Maps popup positions to screens. Positions 0 and 1 open MoreTopicActivity with type 1 or
		// 2. Positions 2 to 4 first require a login; without one they show the login dialog and
		// return before any activity starts. Unknown positions also return.
		TopPopup.setItemOnClickListener(new TitleLeftPopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(String item, int position) {

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				switch (position) {

				case 0:
					// 跳转界面热门话题界面
					bundle.putInt("type", 1);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), MoreTopicActivity.class);
					break;
				case 1:
					// 跳转附近话题界面
					bundle.putInt("type", 2);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), MoreTopicActivity.class);
					break;
				case 2:
					// 跳转好友话题界面
					if (!App.instance.isLogin()) {
						App.instance.showLoginDialog(getActivity());
						return;
					}
					intent.setClass(getActivity(), SubjectDynamicActivity.class);
					break;
				case 3:
					// 跳转关注话题界面
					if (!App.instance.isLogin()) {
						App.instance.showLoginDialog(getActivity());
						return;
					}
					intent.setClass(getActivity(), MyFavorateActivity.class);
					break;
				case 4:
					// 跳转发表话题界面
					if (!App.instance.isLogin()) {
						App.instance.showLoginDialog(getActivity());
						return;
					}
					intent.setClass(getActivity(), MyPublishedActivity.class);
					break;
				default:
					return;
				}
				// Started through the host activity with request code 2, so the result is
				// delivered to the activity's onActivityResult.
				getActivity().startActivityForResult(intent, 2);
			}
		});

		CodePopup.addAction("发邀请码");
		CodePopup.addAction("发布任务");
		CodePopup.addAction("发红包");
		CodePopup.setItemOnClickListener(new TitleLeftPopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(String item, int position) {

				// Every CodePopup action needs a login. Position 0 then also checks the user's
				// role inside sendInviteCode.
				if (!App.instance.isLogin()) {
					App.instance.showLoginDialog(getActivity());
				} else {
					switch (position) {
					case 0:
						// 发送邀请码
						sendInviteCode();
						break;

					case 1:
						// 跳转到发布任务界面
						App.instance.toPublishTask(getActivity());
						break;
					case 2:
						// 跳转到发送红包界面
						Intent intent = new Intent();
						intent.setClass(getActivity(), SendRedBagActivity.class);
						getActivity().startActivity(intent);
						break;

					}
				}
			}
		});
	}

	@Override
	public void initData() {
		HomeFragment homeFragment = new HomeFragment();
		TopicFragment topicFragment = TopicFragment.newInstance(3);
		TaskFragment taskFragment = new TaskFragment();

		// The order of these adds fixes each fragment's page index, which the tab code and the
		// casts below depend on.
		mFragments.add(homeFragment);
		mFragments.add(topicFragment);
		mFragments.add(taskFragment);
		initPager();
	}

	public void initPager() {
		mAdapter = new MyPageAdapter(getChildFragmentManager(), mFragments);
		pager.setAdapter(mAdapter);
		// With three pages and a limit of 1, standing on page 0 lets the adapter drop page 2's
		// view. getItem then hands back the same instance from mFragments when that page is needed
		// again.
		pager.setOffscreenPageLimit(1);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Mirrors the onClick tab branches so that swipes and taps leave the title bar in
				// the same state. The right label set here is what onClick later reads.
				resetTabBtn();

				switch (position) {
				case 0:
					vHome.setVisibility(View.VISIBLE);
					tvHome.setTextColor(getActivity().getResources().getColor(
							R.color.green));
					ivRight.setText("邀请码");
					break;
				case 1:
					vTopic.setVisibility(View.VISIBLE);
					tvTopic.setTextColor(getActivity().getResources()
							.getColor(R.color.green));
					ivRight.setText("写话题");
					tvLeft.setImageResource(R.drawable.top_more);
					break;
				case 2:
					vTask.setVisibility(View.VISIBLE);
					tvTask.setTextColor(getActivity().getResources()
							.getColor(R.color.green));
					ivRight.setText("发布任务");
					tvLeft.setImageResource(R.drawable.top_search);
					break;

				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}


	/**
	 * 发送邀请码
	 * 
	 */
	private void sendInviteCode() {

		// Only users whose role name contains 神 may send. Everyone else gets a message, and no
		// request is made.
		if (!UserManage.getUser().getRoleName().contains("神")) {
			Helper.showMsg(getActivity(), "只有男神，女神才能发送验证码");
		} else {
			if (App.instance.isLogin()) {

				final xHttpClient httpClient = new xHttpClient("", "");
				String url = "http://www.appserver.example/app/modules/loginMsg/invitationCode";
				httpClient.setParam("userSysId",
						UserManage.getUser().getUserId());
				httpClient.setParam("msgContent", "");
				// onStart shows a progress dialog, and onSuccess and onFailure each cancel it
				// before doing anything else.
				httpClient.post(url, new xResopnse() {

					// 处理数据
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProgressHelper.getInstance().cancel();
						
						// A 200 code shows the server message and then calls localToHome to switch
						// to and refresh the home page. Any other code only shows the message. A
						// body that fails to parse shows the generic failure text.
						ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(
								responseInfo.result,UserDetail.class);
						
						if (response!=null) {
							if (response.getCode() == 200) {
								Helper.showMsg(getActivity(), response.getMessage());
								localToHome();
							} else {
								Helper.showMsg(getActivity(), response.getMessage());
							}
						} else
							Helper.showMsg(getActivity(), R.string.get_failure);
					}

					// 正在获取数据
					@Override
					public void onStart() {
						ProgressHelper.getInstance().show(getActivity(),
								"正在发送邀请码，请稍等...", true);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ProgressHelper.getInstance().cancel();
						Helper.showMsg(getActivity(), R.string.get_failure);
					}
				});
			}
		}
	}

	/**
	 * 发布任务检查
	 * @param context
	 */
	public void postTaskTip(final Context context){
		
		// Decides where the user goes before publishing a task. Without a small avatar it opens
		// HaveUploadedAvatarActivity. Otherwise it asks the server for the user's topic count and
		// opens HaveAnyTopicAtivity when the count is above 0. It falls back to the publish-task
		// screen for a zero count, a non-200 or empty reply, a parse failure or a network failure.
		User user = UserManage.getUser();
		//1.检查是否上传头像
		if(ValidateHelper.isEmpty(user.getHeadSmallPic())){
			//进入"已上传头像"界面
			Helper.starAct(context, HaveUploadedAvatarActivity.class);
			
		}else{
			
			final xHttpClient httpClient = new xHttpClient("", "");
			String url = "http://www.appserver.example/app/modules/loginTopic/topicCount4User";
			httpClient.setParam("userId", user.getUserId());
			httpClient.post(url, new xResopnse() {

				@Override
				public void onSuccess(ResponseInfo<String> info) {

					ProgressHelper.getInstance().cancel();
					ObjectResponse<TopicCount> response = ResponseParser
							.toObjectResponse(info.result, TopicCount.class);

					if (response != null) {
						if (response.getCode() == 200
								&& response.getData() != null) {

							int num = response.getData().getNum();
							if (num > 0) {
								Helper.starAct(context,
										HaveAnyTopicAtivity.class);
							} else {// 话题数量为0时,跳到发布任务界面
								App.instance.toPublishTask(context);
							}
						} else {
							App.instance.toPublishTask(context);
						}
					} else {
						Helper.showMsg(context, R.string.get_failure);
						App.instance.toPublishTask(context);
					}
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(HttpException arg0, String msg) {
					Helper.showMsg(context, R.string.get_failure);
					App.instance.toPublishTask(context);
				}
			});
		}
	}
	
	/**
	 * Serves pages straight from the shared list, so the pager shows the same fragment instances
	 * that localToHome and refreshTopic cast and call.
	 */
	public class MyPageAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragmentList;

		public MyPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int arg0) {
			Log.d("lhs", "arg = " + arg0);
			// An empty or null list returns null here, but getCount is then 0, so the pager has no
			// page to ask for.
			if (fragmentList == null || fragmentList.size() == 0)
				return null;
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}

	}


	/**
	 * Clears the highlight on the home, topic and task tabs before a caller re-highlights one. The
	 * hot and nearby indicators are left untouched.
	 */
	public void resetTabBtn() {

		vHome.setVisibility(View.INVISIBLE);
		vTopic.setVisibility(View.INVISIBLE);
		vTask.setVisibility(View.INVISIBLE);

		tvHome.setTextColor(getActivity().getResources().getColor(R.color.txt_black));
		tvTask.setTextColor(getActivity().getResources().getColor(R.color.txt_black));
		tvTopic.setTextColor(getActivity().getResources().getColor(R.color.txt_black));
	}


	public void localToTask(){
		pager.setCurrentItem(2);
	}
	
	/**
	 * Index 0 must hold a HomeFragment, otherwise the cast throws ClassCastException.
	 */
	public void localToHome(){
		pager.setCurrentItem(0);
		HomeFragment fragment = (HomeFragment) mFragments.get(0);
		fragment.refreshHome();
		
	}

    //刷新话题列表
    public void refreshTopic(){

        pager.setCurrentItem(1);
        TopicFragment fragment = (TopicFragment) mFragments.get(1);
        if(fragment!=null)
        fragment.refreshTopic();
    }
	
    /**
     * Switches to the topic page and passes it a single-item change: the deletion flag, the list
     * position and the entity.
     */
    public void refreshTopic(boolean isDel,int pos,TopicListEntity topicItem){

        pager.setCurrentItem(1);
        TopicFragment fragment = (TopicFragment) mFragments.get(1);
        if(fragment!=null)
        fragment.refreshTopic(isDel,pos,topicItem);
    }

	@OnClick({ R.id.tv_hot, R.id.tv_nearby, R.id.tv_topic, R.id.tv_task,R.id.tv_home,
			R.id.iv_left_view, R.id.tv_right_view })
	public void onClick(View v) {
		
		// The title buttons are excluded so that opening a popup or a screen keeps the current
		// tab's highlight.
		if(v.getId()!=R.id.iv_left_view && v.getId()!=R.id.tv_right_view){
			resetTabBtn();
		}
		
		
		
		switch (v.getId()) {
	
		case R.id.tv_topic:
			vTopic.setVisibility(View.VISIBLE);
			tvTopic.setTextColor(getActivity().getResources().getColor(R.color.green));
			pager.setCurrentItem(1);
			ivRight.setText("写话题");
			tvLeft.setImageResource(R.drawable.top_more);
			break;
		case R.id.tv_task:
			vTask.setVisibility(View.VISIBLE);
			tvTask.setTextColor(getActivity().getResources().getColor(R.color.green));
			pager.setCurrentItem(2);
			ivRight.setText("发布任务");
			tvLeft.setImageResource(R.drawable.top_search);
			break;

		case R.id.iv_left_view:
			
			// The right label identifies the active page. On the task page this opens
			// SearchFriendsActivity with string type "1"; on the topic page it shows TopPopup;
			// otherwise, on home, it shows CodePopup.
			if(ivRight.getText().equals("发布任务")){
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				intent.putExtras(bundle);
				intent.setClass(getActivity(), SearchFriendsActivity.class);
				getActivity().startActivity(intent);
			}else{
				if (ivRight.getText().equals("写话题")) {
					TopPopup.show(v);
				} else {
					CodePopup.show(v);
				}
			}
			
			break;
		case R.id.tv_right_view:
			// Needs a login. On the task page it publishes a task. On the topic page it opens
			// WritingTopicsActivity with request code 2, the same as the topic popup. On home it
			// opens SearchInviteCodeActivity.
			if (!App.instance.isLogin()) {
				App.instance.showLoginDialog(getActivity());

			} else {
				if (ivRight.getText().equals("发布任务")) {
					App.instance.toPublishTask(getActivity());
				}
				else if(ivRight.getText().equals("写话题")){
				Intent intent = new Intent();
				intent.setClass(getActivity(), WritingTopicsActivity.class);
				getActivity().startActivityForResult(intent, 2);
				}else{
					Intent intent = new Intent();
					intent.setClass(getActivity(), SearchInviteCodeActivity.class);
					getActivity().startActivity(intent);
				}
			}
			break;

        case R.id.tv_home:
            vHome.setVisibility(View.VISIBLE);
            tvHome.setTextColor(getActivity().getResources().getColor(R.color.green));
            tvLeft.setImageResource(R.drawable.top_more);
            pager.setCurrentItem(0);
            ivRight.setText("邀请码");
            break;


		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
