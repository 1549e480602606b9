/*
 * Shows a grid of gift items with their price and picture, and highlights one selected cell.
 * setSeclection stores the selected position in clickTemp, and each bind compares it with the
 * row's data position, painting that cell gray and all others transparent.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.MindListRecyclerHolder;
import com.teldalin.meipei.model.MindBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MindListAdapter extends BaseRecyclerViewAdapter<MindListRecyclerHolder, MindBean> {


	private Context mContext;
	//点击标记
	private int clickTemp = -1;

	public MindListAdapter(Context context, List<MindBean> datas) {
		super(context, datas);
		this.mContext = context;
	}

	@Override
	protected MindListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
		return new HeaderHolder(viewHeader);
	}

	@Override
	protected MindListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
		return new FooterHolder(viewFooter);
	}

	@Override
	protected MindListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		View root = layoutInflater.inflate(R.layout.item_grid_mind, parent, false);
		return new MindListRecyclerHolder(mContext, root);
	}

	@Override
	protected void onBindItemViewData(MindListRecyclerHolder holder, MindBean data, int dataPosition) {

		holder.tvPrice.setText("￥"+data.getMindPrice() );
		// The picture URL is the app's image base URL, a slash and the bean's picture name.
		App.imageLoader.displayImage(App.getImageUrl()+"/"+data.getMindPic(), holder.imgMind, App.imageOptionsHead);
		// Both branches set a color, so a recycled cell never keeps an old highlight.
		if(clickTemp==dataPosition){//当前所点击的
			holder.llMind.setBackgroundColor(Color.GRAY);
		}else{
			holder.llMind.setBackgroundColor(Color.TRANSPARENT);
		}

	}

	/**
	 * This only stores the position, and rows repaint only when they are next bound, so the
	 * adapter must be refreshed to show the change. The start value of -1 matches no row.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}


	class HeaderHolder extends MindListRecyclerHolder {

		public HeaderHolder(View itemView) {
			super(itemView);
		}
	}


	class FooterHolder extends MindListRecyclerHolder {

		public FooterHolder(View itemView) {
			super(itemView);
		}
	}

}
