/*
 * Shows one of a product's three detail images on each tab page. newInstance stores index and
 * goodSysId in the fragment's arguments, and onCreateView reads them back, builds a scrolling
 * ImageView and starts a POST for the product's detail. The reply picks attr1, attr2 or attr3 by
 * index and hands that address to the shared image loader. Failures show a message only while the
 * fragment is still attached to an activity.
 */
package com.zalvilor.meipei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodDetail;

/**
 * 商品详情页下方的页签：第 index 页（1 至 3）显示商品的第 index 张详情图（attr1 至 attr3）
 */
public class DetailFragmentFactory {

	/**
	 * index must be 1 to 3, because the callback reads photos[index - 1]; a value of 0 or 4 throws
	 * there.
	 */
	public static Fragment newInstance(int index, String goodSysId) {
		Bundle args = new Bundle();
		args.putInt("index", index);
		args.putString("goodSysId", goodSysId);
		PhotoDetailFragment fragment = new PhotoDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static class PhotoDetailFragment extends Fragment {
		private ImageView photoView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The view tree is built in code. adjustViewBounds with a WRAP_CONTENT height lets a
			// tall image grow inside the ScrollView and scroll.
			ScrollView scrollView = new ScrollView(getActivity());
			photoView = new ImageView(getActivity());
			photoView.setAdjustViewBounds(true);
			scrollView.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// This runs every time the view is created, so coming back to a tab whose view was
			// destroyed fetches the detail again.
			loadPhoto(getArguments().getInt("index"), getArguments().getString("goodSysId"));
			return scrollView;
		}

		private void loadPhoto(final int index, String goodSysId) {
			// An empty account means the request carries no Authorization header.
			xHttpClient client = new xHttpClient("", "");
			client.setParam("goodSysId", goodSysId);
			client.post(ApiConfig.BASE_URL + "/api/modules/good/goodDetail", new xResopnse() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, GoodDetail.class);
					// A body that can't be parsed, a code other than 200 and missing data all go
					// through onFailure with null arguments. The user sees the same message as for
					// a network error.
					if (response == null || response.getCode() != 200 || response.getData() == null) {
						onFailure(null, null);
						return;
					}
					GoodDetail good = (GoodDetail) response.getData();
					String[] photos = { good.getAttr1(), good.getAttr2(), good.getAttr3() };
					// For example, index 2 gives photos[1], which is attr2.
					String url = photos[index - 1];
					// A null or empty address leaves the ImageView blank and shows no message.
					if (!TextUtils.isEmpty(url)) {
						ApiConfig.imageLoader.displayImage(url, photoView, ApiConfig.imageOptions);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// The request can finish after the fragment is detached; getActivity() is then
					// null and nothing is shown.
					if (getActivity() != null) {
						Helper.showMsg(getActivity(), R.string.get_failure);
					}
				}
			});
		}
	}
}
