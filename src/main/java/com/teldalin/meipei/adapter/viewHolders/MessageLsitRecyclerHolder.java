/*
 * Caches five views of one message-list row (head image, emoticon-capable tips text, name, time
 * and count) in public fields, so code binding a MessageListBean can set them without searching
 * the row again.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.MessageListBean;
import com.teldalin.meipei.view.EmoticonsText;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class MessageLsitRecyclerHolder extends BaseRecyclerViewHolder<MessageListBean> {

    public ImageView ivMsgHead;

    public EmoticonsText tvMsgTips;

    public TextView tvMsgName;

    public TextView tvMsgTime;

    public TextView tvMsgNum;

    /**
     * Looks nothing up, so every view field stays null; only the two-argument constructor fills
     * them.
     */
    protected MessageLsitRecyclerHolder(View itemView) {
        super(itemView);
    }

    public MessageLsitRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // findViewById returns null when the inflated row lacks the id, and each cast throws at
        // once if the view under that id is of another type.
        ivMsgHead = (ImageView) itemView.findViewById(R.id.iv_msg_head);
        tvMsgTips = (EmoticonsText) itemView.findViewById(R.id.tv_msg_tips);
        tvMsgName = (TextView) itemView.findViewById(R.id.tv_msg_name);
        tvMsgTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
        tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msg_num);
    }
}
