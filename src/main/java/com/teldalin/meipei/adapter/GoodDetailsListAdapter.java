/*
 * Binds GoodCommentBean items into numbered comment rows for a goods detail view, reading every
 * shown field from the nested good comment. Clicks on the comment icon and the avatar go to the
 * shared onClickListener with the row's data and position. Each row also shows a floor number
 * derived from its position. Item rows reuse the item_list_topic_details layout.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.GoodDetailsListRecyclerHolder;
import com.teldalin.meipei.model.GoodCommentBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class GoodDetailsListAdapter extends BaseRecyclerViewAdapter<GoodDetailsListRecyclerHolder, GoodCommentBean> {
    private Context mContext;

    public GoodDetailsListAdapter(Context context, List<GoodCommentBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected GoodDetailsListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected GoodDetailsListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected GoodDetailsListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent,
                                                                     int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_topic_details, parent, false);
        return new GoodDetailsListRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(GoodDetailsListRecyclerHolder holder, GoodCommentBean data,
                                      int dataPosition) {
        // Both clickable views pass the same data and position, so only the clicked view itself
        // tells the two actions apart.
        holder.setOnClickListener(holder.ivComments, onClickListener, data, dataPosition);
        holder.setOnClickListener(holder.imgHead,onClickListener,data,dataPosition);
        // getGoodComment() is read for every text field, so a row whose nested comment is null
        // cannot be bound.
        holder.tvName.setText(data.getGoodComment().getUserName());
        // createTime is in seconds; "000" makes it milliseconds, as GoodsDetailListFragment does.
        holder.tvTime.setText(DateFormatUtils.friendlyTime(data.getGoodComment().getCreateTime() + "000"));
        holder.tvContent.setText(data.getGoodComment().getComment());
        // Floor numbers start at one: dataPosition 0 shows "1F" and dataPosition 4 shows "5F".
        holder.tvNum.setText(String.valueOf(dataPosition + 1) + "F");
    }

    class HeaderHolder extends GoodDetailsListRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends GoodDetailsListRecyclerHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
