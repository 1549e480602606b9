/*
 * Caches the avatar, name, time, message and state-image views of one FriendMessageBean
 * friend-request row. The public constructor resolves all five from the inflated row, so the
 * adapter can set them per request.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class FriendRequestRecycleHolder extends BaseRecyclerViewHolder<FriendMessageBean> {

    /**
     * 头像
     */
    public RoundImage imgHead;

    /**
     * 联系人名称
     */
    public TextView txvName;

    /**
     * 联系人时间
     */
    public TextView txvTime;

    /**
     * 联系人留言
     */
    public TextView txvContent;

    /**
     * 添加联系人申请状态
     */
    public ImageView imgReadState;

    /**
     * Wraps the view without lookups; all five fields stay null.
     */
    protected FriendRequestRecycleHolder(View itemView) {
        super(itemView);
    }

    public FriendRequestRecycleHolder(Context context, View view){
        super(view);
        // Each cast fails at run time if the layout puts another view type at that id.
        imgHead = (RoundImage) view.findViewById(R.id.img_head);
        txvName = (TextView) view.findViewById(R.id.txv_name);
        txvTime = (TextView)view.findViewById(R.id.txv_time);
        txvContent = (TextView)view.findViewById(R.id.txv_content);
        // The request state is shown by an image, so the binder picks a drawable instead of
        // setting text.
        imgReadState  = (ImageView)view.findViewById(R.id.img_read_state);
    }

}
