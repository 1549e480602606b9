/*
 * Loads the current user's album from the server and shows it in a grid through PhotoGridAdapter,
 * which is built over the same albums and checkedFlags lists that this class fills. The right
 * title button switches between browse mode, where tapping a cell opens the large-picture viewer
 * over picUrls, and select mode, where tapping toggles that cell's flag and the bottom bar offers
 * select-all and delete. Delete joins the checked albums' sysIds into selectedIds, posts them, and
 * on success reloads the whole list, which rebuilds every flag as unchecked.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.PhotoGridAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.UserAlbum;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册展示界面
 */
@ContentView(R.layout.activity_mine_photo)
public class MinePhotoActivity extends BaseActivity {

	@ViewInject(R.id.tv_right_view)
	TextView tvRightView;
	@ViewInject(R.id.tv_title_view)
	TextView tvTitleView;
	@ViewInject(R.id.grid)
	GridView gridView;
	@ViewInject(R.id.rl)
	LinearLayout bottomLayout;
	@ViewInject(R.id.div)
	View dividerView;

	/**
	 * Built over albums and checkedFlags; this class changes those lists in place and then calls
	 * notifyDataSetChanged so the grid redraws.
	 */
	private PhotoGridAdapter adapter;
	
	// 用户ID
	private String userId = UserManager.getUser().getUserId();
	// 相册列表
	private List<UserAlbum> albums = new ArrayList<>();
	// 背景选中标志，True默认不选中，False选中
	private boolean selectMode = true;
	// 选中Item标志
	private List<Boolean> checkedFlags = new ArrayList<>();
	// 图片单元地址
	private ArrayList<String> picUrls = new ArrayList<>();
	// 需要删除的图片sysId，以","间隔
	private String selectedIds = "";

	private void initViews() {
		tvTitleView.setText("我的相册");
		tvRightView.setText("选择");

		// The adapter must exist before loadAlbums, because the response callbacks call
		// notifyDataSetChanged on it.
		adapter = new PhotoGridAdapter(this, albums, checkedFlags);
		gridView.setAdapter(adapter);
		loadAlbums();
	}

	// 请求网络数据
	private void loadAlbums() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/userAlbum";
		httpClient.setParam("userSysid", userId);
		httpClient.setParam("friendUserSysid", userId);
		// A page size of 1000 on page 1 asks for the whole album in a single response.
		httpClient.setParam("pageSize", "1000");
		httpClient.setParam("curpage", "1");
		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ListResponse response = ResponseParser.toListResponse(responseInfo.result, UserAlbum.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							// All three lists are cleared together so they stay the same length;
							// notifying here empties the grid even if the new list turns out
							// empty.
							albums.clear();
							checkedFlags.clear();
							picUrls.clear();
							adapter.notifyDataSetChanged();
							List<UserAlbum> language = response.getData();
							if (!language.isEmpty()) {
								// 初始化状态
								for (int i = 0; i < language.size(); i++) {
									// Prefixing "" turns a null big-picture value into the text
									// "null", so picUrls never holds a null entry.
									picUrls.add("" + language.get(i).getBigPicture());
									checkedFlags.add(false);
								}
								// 新数据
								albums.addAll(language);
								adapter.notifyDataSetChanged();
							} else {
								ToastUtil.showToast(MinePhotoActivity.this, "暂无图片");
							}
						} else {
							ToastUtil.showToast(MinePhotoActivity.this, response.getMessage());
						}
					} else if (response.getCode() == 500) {
						ToastUtil.showToast(MinePhotoActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(MinePhotoActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(MinePhotoActivity.this, false);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(MinePhotoActivity.this, R.string.get_failure);
			}

		});
	}

	// 删除图片
	private void deleteSelectedPics() {
		xHttpClient hClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/deleteMyPic";
		hClient.setParam("userId", UserManager.getUser().getUserId());
		hClient.setParam("picSysIds", selectedIds);
		hClient.post(url, new xResopnse() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, BaseResponse.class);
				if (response != null) {
					if (response.getCode() == 200) {
						// Reloading rebuilds albums, picUrls and checkedFlags, so deleted pictures
						// disappear and every flag returns to false.
						loadAlbums();
						selectedIds = "";
						ToastUtil.showToast(MinePhotoActivity.this, response.getMessage());
					} else {
						ToastUtil.showToast(MinePhotoActivity.this, response.getMessage());
					}
				} else {
					ToastUtil.showToast(MinePhotoActivity.this, "刷新失败");
				}
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Clearing here means the next delete starts from an empty id string.
				selectedIds = "";
				Helper.showMsg(MinePhotoActivity.this, R.string.get_failure);
			}
		});
	}

	@OnClick({ R.id.btn_delete, R.id.btn_selcet_all, R.id.iv_left_view, R.id.tv_right_view })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			// 删除图片
			selectedIds = "";
			for (int i = 0; i < checkedFlags.size(); i++) {
				if (checkedFlags.get(i)) {
					// Only checked items append, each with a leading comma: flags [true, false,
					// true] over sysIds a, b, c give ",a,c", which the substring below trims to
					// "a,c".
					selectedIds = selectedIds + "," + albums.get(i).getSysId();
				}
			}
			// Empty only when no flag is checked, since nothing else appends to selectedIds.
			if (TextUtils.isEmpty(selectedIds)) {
				ToastUtil.showToast(getApplicationContext(), "请选择删除的图片");
			} else {
				selectedIds = selectedIds.substring(1);
				deleteSelectedPics();
			}
			break;
		// 全选
		case R.id.btn_selcet_all:
			// 将图片设置为选中状态
			for (int i = 0; i < checkedFlags.size(); i++) {
				// Sets every flag without checking the mode; the bottom bar holding this button is
				// only made visible in select mode.
				checkedFlags.set(i, true);
			}
			adapter.notifyDataSetChanged();
			break;
		// 返回
		case R.id.iv_left_view:
			finish();
			break;
		case R.id.tv_right_view:
			// 选择图片
			if (tvRightView.getText().equals("选择")) {
				dividerView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				tvRightView.setText("取消");
				selectMode = false;
			} else {
				tvRightView.setText("选择");
				dividerView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				// Leaving select mode clears every flag, so a later delete cannot pick up stale
				// selections.
				selectMode = true;
				// 恢复选中为False
				for (int i = 0; i < checkedFlags.size(); i++) {
					checkedFlags.set(i, false);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before initViews, which sets their text and attaches the adapter.
		ViewUtils.inject(this);
		initViews();
	}

	// 点击事件
	@OnItemClick(R.id.grid)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectMode) {
			// Passes the full picUrls list and the tapped position, which matches the grid index
			// because the lists are index-aligned.
			App.instance.loadBigPic(this, picUrls, position);
		} else {
			// In select mode the tap flips this cell's flag; the grid is then redrawn to show it.
			if (checkedFlags.get(position)) {
				checkedFlags.set(position, false);
			} else {
				checkedFlags.set(position, true);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
