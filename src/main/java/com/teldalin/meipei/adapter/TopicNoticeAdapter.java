/*
 * Fills the rows of a topic notice list from TopicMessageBean items, built on
 * BaseRecyclerViewAdapter. Each message's type code is mapped to a fixed notice sentence. showData
 * then writes the sender's name and avatar, that sentence, a relative time and the unread marker
 * into the row.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.TopicNoticeRecyclerHolder;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TopicNoticeAdapter extends BaseRecyclerViewAdapter<TopicNoticeRecyclerHolder, TopicMessageBean> {

    private Context mContext;


    public TopicNoticeAdapter(Context context, List<TopicMessageBean> datas) {
        super(context, datas);
        mContext = context;

    }

    @Override
    protected TopicNoticeRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected TopicNoticeRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected TopicNoticeRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Every item row is inflated from item_list_topic_notice whatever the viewType is, and the
        // holder also takes the context.
        View root = layoutInflater.inflate(R.layout.item_list_topic_notice, parent, false);
        return new TopicNoticeRecyclerHolder(mContext, root);
    }


    @Override
    protected void onBindItemViewData(TopicNoticeRecyclerHolder holder, TopicMessageBean data, int dataPosition) {

        // The avatar tap is set before the type switch, so it reaches the shared onClickListener
        // with this item and position for every type, including types that match no case.
        holder.setOnClickListener(holder.imgHead, onClickListener, data, dataPosition);

        String content;
        // Type codes "1" to "7" are matched as strings, each picking a fixed sentence. Any other
        // value matches no case, so showData is not called and the row's text is not written in
        // this bind. A null type throws NullPointerException, as any switch on a String does.
        switch (data.getType()) {
            case "1":
                content = "你的话题被点赞啦！赶紧去看一下吧";
                showData(holder, data, content);
                break;
            case "2":
                content = "有人评论了你的话题，点击查看详情！";
                showData(holder, data, content);
                break;
            case "3":
                content = "有人回复了你的评论，点击查看详情！";
                showData(holder, data, content);
                break;
            case "4":
                content = "你的任务被人完成啦！赶紧去看一下吧";
                showData(holder, data, content);
                break;
            case "5":
                content = "有人在话题中@了你，点击查看详情";
                showData(holder, data, content);
                break;
            case "6":
                content = "你的闺蜜发布了新话题";
                showData(holder, data, content);
                break;
            case "7":
                content = "为你表白/祝福了，点击查看详情";
                showData(holder, data, content);
                break;

        }
    }

    private void showData(TopicNoticeRecyclerHolder holder, TopicMessageBean data, String content) {
        holder.txvName.setText(data.getSendName());
        holder.imgHead.setHeadUrl(data.getSendHead());
        holder.txvContent.setText(content);
        holder.txvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
        // The unread marker shows unless the read state is exactly "true", so "false" or "TRUE"
        // both count as unread. INVISIBLE keeps the marker's space, so the row layout does not
        // shift.
        if (!data.getReadState().equals("true")) {
            holder.imgReadState.setVisibility(View.VISIBLE);
        } else {
            holder.imgReadState.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Header and footer holders only wrap their views in the row holder type; nothing is bound to
     * them here.
     */
    class FooterHolder extends TopicNoticeRecyclerHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderHolder extends TopicNoticeRecyclerHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
