/*
 * Binds FriendMessageBean items into friend-request rows. Each row shows the sender's avatar and
 * name, the message content and a relative time. Item rows inflate item_list_friend_request, while
 * header and footer rows use bare holder subclasses. Only the avatar is wired to the shared
 * onClickListener.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.FriendRequestRecycleHolder;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FriendRequestAdapter extends BaseRecyclerViewAdapter<FriendRequestRecycleHolder, FriendMessageBean> {
    private Context mContext;

    public FriendRequestAdapter(Context context, List<FriendMessageBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected FriendRequestRecycleHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected FriendRequestRecycleHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected FriendRequestRecycleHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_friend_request, parent, false);
        return new FriendRequestRecycleHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(FriendRequestRecycleHolder holder, FriendMessageBean data, int dataPosition) {
        // The row's data and position travel with the avatar click, so the listener can identify
        // which sender was tapped.
        holder.setOnClickListener(holder.imgHead, onClickListener, data, dataPosition);
        holder.txvName.setText(data.getSendName());
        holder.imgHead.setHeadUrl(data.getSendHead());
        holder.txvContent.setText(data.getContent());
        // The time value goes to friendlyTime as its plain decimal string, without the "000"
        // padding that the good-comment rows append.
        holder.txvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
    }

    class HeaderHolder extends FriendRequestRecycleHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends FriendRequestRecycleHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
