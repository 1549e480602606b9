/*
 * Binds CircleBean entries into circle list rows: name, description and a head image fetched
 * through the app-wide image loader with the app's head-image options.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.CircleLsitRecyclerHolder;
import com.teldalin.meipei.model.CircleBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 圈子列表适配器
 */
public class CircleListAdapter extends BaseRecyclerViewAdapter<CircleLsitRecyclerHolder, CircleBean> {

    private Context mContext;        //当前上下文

    /**
     * The context is kept so each new row holder receives it.
     */
    public CircleListAdapter(Context context, List<CircleBean> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected CircleLsitRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected CircleLsitRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected CircleLsitRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_circle_list, parent, false);
        return new CircleLsitRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(CircleLsitRecyclerHolder holder, CircleBean data, int dataPosition) {
        holder.tvCircleName.setText(data.getCircleName());
        holder.tvCircleDes.setText(data.getCircleDesc());
        // The address is the app's image base, a slash, then the stored picture path, so base B
        // and path p.png give "B/p.png". A null path would be concatenated as the text "null".
        App.imageLoader.displayImage(App.getImageUrl()+"/"+data.getCirclePic(), holder.ivHead, App.imageOptionsHead);

    }

    /**
     * Header and footer holders exist only for the adapter's generic holder type and bind nothing.
     */
    class HeaderHolder extends CircleLsitRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends CircleLsitRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
