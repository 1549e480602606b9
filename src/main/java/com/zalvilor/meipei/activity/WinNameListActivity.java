/*
 * Shows past prize draws: a grid of draws at the top and, below it, the winners of the selected
 * draw. onCreate loads the draw list into the grid, sizes the grid to its full height, then loads
 * the first draw's winning info. Tapping another grid item recolours the time labels, records it
 * in currentPosition and reloads. Each winner row links to that user's page and to a
 * friend-request flow gated by login and a server isFriend call. The loading dialog is shown by
 * the list request or an item tap and dismissed by the winning-info response or a list failure.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TimeGridAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ActivityList;
import com.zalvilor.meipei.model.WinningInfo;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import com.teldalin.meipei.utils.Helper;

/**
 * 往期中奖名单
 * */
@ContentView(R.layout.activity_win_name_list)
public class WinNameListActivity extends BaseActivity{

	@ViewInject(R.id.llytListName)
	private LinearLayout listLayout;
	@ViewInject(R.id.gridView)
	private GridView nameGrid;
	@ViewInject(R.id.tvNum)
	private TextView numText;
	@ViewInject(R.id.tvNumber)
	private TextView numberText;
	@ViewInject(R.id.tvNumOne)
	private TextView numOneText;
	@ViewInject(R.id.tvNumTwo)
	private TextView numTwoText;
	@ViewInject(R.id.tvDate)
	private TextView dateText;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleTextView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightTextView;
	
	
	private TimeGridAdapter adapter;
	/**
	 * Index of the highlighted grid item; starts at 0 because the first draw is the one loaded
	 * once the list arrives.
	 */
	private int currentPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initTitle();
		initAdapter();
	}
	
	/**
	 * Builds one winner row. The divider is only made visible when showDivider is true; otherwise
	 * it keeps the layout's own visibility. Tapping the avatar opens BuddyGuyActivity with the
	 * user's sysId.
	 */
	private View createUserItem(final WinningInfo.DataEntity.UserlistEntity.UserEntity user,boolean showDivider){
		View v = LayoutInflater.from(context).inflate(R.layout.item_name_list, null);
		RoundImage roundImage = (RoundImage)v.findViewById(R.id.riHead);
		TextView nameText = (TextView)v.findViewById(R.id.tvName);
		TextView addText = (TextView)v.findViewById(R.id.tvDddBuddy);
		View view = (View)v.findViewById(R.id.div);
		if(showDivider){
			view.setVisibility(View.VISIBLE);
		}
		roundImage.setUrlAndIconUrl(user.getSmallPicture(), user.getIconPicture());
		nameText.setText(user.getName());
		roundImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("sysId", user.getSysId());
				Helper.starAct(context,BuddyGuyActivity.class , bundle);
			}
		});
		addText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Adding a friend needs a logged-in user and is refused for the user's own sysId
				// before any request is sent.
				if(!App.instance.isLogin()){
					App.instance.toLogin(context);
				}else{
					if (UserManager.getUser().getSysId().equals(user.getSysId())) {
						ToastUtil.showToast(context, "不能添加自己为好友");
					}else {
						checkFriendAndAdd(user.getSysId());
					}	
				}
				
			}
		});
		return v;
	}

	/**
	 * 设置GridView的高度方法
	 * */
	public static void adjustGridHeight(GridView gres) {// 动态测量GridView
		// Without an adapter there is nothing to measure, and the height is left unchanged.
		ListAdapter adapter = gres.getAdapter();// 得到适配器
		if (adapter == null) {
			return;
		}
		int a = 0;
		int b = 0;
		int c = 0;
		Class<? extends GridView> clazz = gres.getClass();// 得到相关类
		// The column count is read from the private field by reflection; if that fails,
		// getNumColumns is used, raised to at least 1 so the divisions below cannot divide by
		// zero.
		try {// 得到列数
			Field field = clazz.getDeclaredField("mRequestedNumColumns");// 反射读取私有字段
			field.setAccessible(true);// 修改权限
			a = (Integer) field.get(gres);// 记录结果
		} catch (Exception e) {
			e.printStackTrace();
			a = Math.max(gres.getNumColumns(), 1);
		}
		// Horizontal spacing is read the same way and is used as the gap between rows; if reading
		// fails it stays 0.
		try {// 得到水平间距
			Field field = clazz.getDeclaredField("mRequestedHorizontalSpacing");
			field.setAccessible(true);
			b = (Integer) field.get(gres);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int d; // 子项高度
		// Rows round up: 7 items in 3 columns give 7 % 3 = 1, so rows = 7 / 3 + 1 = 3.
		int rows;// 行数
		// 有余数时行数加1
		if (adapter.getCount() % a > 0) {
			rows = adapter.getCount() / a + 1;
		} else {
			rows = adapter.getCount() / a;
		}

		// Takes the heights of items 0 to rows-1 as the row heights, measuring each with
		// unspecified size (a MeasureSpec of 0), which assumes the items in a row share one
		// height.
		for (int i = 0; i < rows; i++) {
			View view = adapter.getView(i, null, gres);
			view.measure(0, 0);
			// 取每个子项item的高
			d = view.getMeasuredHeight();
			c += d;
		}
		// Example: three rows of 40 px with spacing 10 give 120 + 2 * 10 = 140 px, so the grid
		// inside the ScrollView shows every row.
		ViewGroup.LayoutParams params = gres.getLayoutParams();
		// 规定实际高度
		params.height = c +  (rows - 1) * b;
		gres.setLayoutParams(params);
	}
	
	//获取中奖信息
	private void loadWinningInfo(String sysId){
		// onStart does nothing here; the loading dialog is already up from loadActivityList or
		// onItemClick.
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL+"/api/modules/user/winningInfo";
		client.setParam("sysId", sysId);
		client.post(url, new xResopnse() {
			
			@Override
			public void onStart() {
		
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				WinningInfo winningInfo = JsonUtil.parseObject(responseInfo.result, WinningInfo.class);
				if (winningInfo != null) {
					// The code is compared as a string here, unlike the int code of BaseResponse.
					if (winningInfo.getCode().equals("200")) {
						// Old rows are removed first, so switching draws replaces the winner list
						// rather than appending to it.
						listLayout.removeAllViews();
						WinningInfo.DataEntity dataEntity = winningInfo.getData();
						numText.setText(dataEntity.getTimes());
						numberText.setText(dataEntity.getTimes()+dataEntity.getWinningNumber());
						dateText.setText(dataEntity.getLotteryDate());
						numOneText.setText(dataEntity.getSzzz());
						numTwoText.setText(dataEntity.getSzcz());
						
						if (!dataEntity.getUserlist().isEmpty()) {
							for (int i = 0; i < dataEntity.getUserlist().size(); i++) {
								View v;
								// Every row but the last gets a divider: with 3 winners, rows 0
								// and 1 show one and row 2 does not.
								if (i==dataEntity.getUserlist().size()-1) {
									v = createUserItem(((WinningInfo.DataEntity.UserlistEntity) dataEntity.getUserlist().get(i)).getUser(), false);
								}else{
									v = createUserItem(((WinningInfo.DataEntity.UserlistEntity) dataEntity.getUserlist().get(i)).getUser(), true);
								}
								listLayout.addView(v);
							}
						}else{
							Helper.showMsg(context, R.string.no_win_name_list);
						}
						// Scrolls back to the top so the newly selected draw's details are in
						// view.
						scrollView.fullScroll(ScrollView.FOCUS_UP);
					}else{
						ToastUtil.showToast(context, winningInfo.getMessage());
					}
					
				}else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}
		});
	}
	
	private void initTitle(){
		titleTextView.setText("往期中奖名单");
		rightTextView.setVisibility(View.INVISIBLE);
	}
	
	private void checkFriendAndAdd(final String friendId){
		String url = ApiConfig.BASE_URL+"/app/modules/loginUser/isFriend";
		xHttpClient client = new xHttpClient("","");
		// Sends the signed-in user's id together with the winner's sysId as friendUserId.
		client.setParam("userId", UserManager.getUser().getUserId());
		client.setParam("friendUserId", friendId);
		
		client.post(url, new xResopnse() {
			
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
				if (response != null) {
					// Code 200 opens AddBuddyActivity with friendId; any other code shows the
					// server's message instead.
					if (response.getCode() == 200) {
						Intent in = new Intent();
						in.setClass(context, AddBuddyActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("friendId", friendId);
						in.putExtras(bundle);
						startActivity(in);
					}
					else {
						ToastUtil.showToast(context, response.getMessage());
					}	
				}else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				Helper.showMsg(context, R.string.get_failure);
			}
		});
	}	
	
	private void initAdapter(){
		// The grid starts empty and is filled by loadActivityList.
		adapter = new TimeGridAdapter(activity, new ArrayList<ActivityList.DataEntity>());
		nameGrid.setAdapter(adapter);
		loadActivityList();
	}
	
	
	private void loadActivityList() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/activityList";
		client.post(url, new xResopnse() {
			
			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "正在加载，请稍等...", true);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ActivityList activityList = JsonUtil.parseObject(responseInfo.result, ActivityList.class);
				if (activityList != null) {
					if (activityList.getCode().equals("200")) {
						// An empty list leaves the grid empty and loads no winning info.
						if (!activityList.getData().isEmpty()) {
							adapter.addAll(activityList.getData());
							adjustGridHeight(nameGrid);
							// The first draw is loaded by default, matching the initial
							// currentPosition of 0.
							loadWinningInfo(((ActivityList.DataEntity) adapter.getList().get(0)).getSysId());
						}
					}else {
						ToastUtil.showToast(context, activityList.getMessage());
					}
				}else{
					Helper.showMsg(context, R.string.get_failure);
				}
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}
		});
	}
	
	@OnClick({R.id.iv_left_view})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_left_view:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	@OnItemClick({R.id.gridView})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Tapping the already selected item only scrolls to the top, and no request is sent.
		if (currentPosition == position) {
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		}else {
			LoadingDialog.getInstance().show(context, "正在加载，请稍等...", true);
			// The tapped item's time label turns black, and the previously selected one turns
			// times_color.
			TextView beforeText = (TextView)view.findViewById(R.id.tvTime);
			beforeText.setTextColor(getResources().getColor(R.color.black));
			// getChildAt uses the adapter position as a child index, which matches only while the
			// grid's first child is item 0.
			TextView afterText = (TextView)nameGrid.getChildAt(currentPosition).findViewById(R.id.tvTime);
			afterText.setTextColor(getResources().getColor(R.color.times_color));
			
			currentPosition = position;
			loadWinningInfo(((ActivityList.DataEntity) adapter.getList().get(position)).getSysId());
		}
		
    }
	
	
	
	
}
