/*
 * Holds a topic row's views, found once in the two-argument constructor, in public fields that the
 * feed adapter fills for each TopicBean. The header and footer constructor leaves every field
 * null, so binding code has to tell the row kinds apart before touching them. The fields fall into
 * three groups: the author and text lines, the action blocks with their counters, and the picture
 * slots.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.view.EmoticonsText;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

/**
 * Row holder for one topic of a feed: author, text, circle, time, place, the gift / comment /
 * praise / mind buttons with their counts, and the nine picture slots.
 */
public class TopicListRecycleHolder extends BaseRecyclerViewHolder<TopicBean> {

    public RoundImage imgHead;
    public TextView tvName;
    public TextView tvTime;
    /**
     * This is the same EmoticonsText view the emoji keyboard cells use, so emoji in the topic text
     * are drawn the same way.
     */
    public EmoticonsText tvContent;
    public TextView tvCircleName;
    public TextView tvAddress;

    /**
     * The gift block has no count field. Comment and praise each pair a block with a count
     * TextView, and rlMine pairs with tvMine.
     */
    public RelativeLayout rlGift;
    public RelativeLayout rlComment;
    public TextView tvCommentCount;
    public RelativeLayout rlPraise;
    public TextView tvPraiseCount;
    public RelativeLayout rlMine;
    public TextView tvMine;

    public LinearLayout lyPic;
    /**
     * There are nine fixed slots, img1 to img9, one field each. There is no array, so binding code
     * reaches each slot by name.
     */
    public ImageView img1;
    public ImageView img2;
    public ImageView img3;
    public ImageView img4;
    public ImageView img5;
    public ImageView img6;
    public ImageView img7;
    public ImageView img8;
    public ImageView img9;

    /**
     * For header and footer rows; every view field stays null.
     */
    protected TopicListRecycleHolder(View itemView) {
        super(itemView);
    }

    /**
     * The context is unused. Every cast must match the view class in the layout, or construction
     * throws a ClassCastException.
     */
    public TopicListRecycleHolder(Context context, View itemView) {
        super(itemView);

        imgHead = (RoundImage) itemView.findViewById(R.id.img_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvContent = (EmoticonsText) itemView.findViewById(R.id.tv_content);
        tvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);

        rlGift = (RelativeLayout) itemView.findViewById(R.id.rl_gift);
        rlComment = (RelativeLayout) itemView.findViewById(R.id.rl_comment);
        tvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
        rlPraise = (RelativeLayout) itemView.findViewById(R.id.rl_praise);
        tvPraiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
        rlMine = (RelativeLayout) itemView.findViewById(R.id.rl_mine);
        tvMine = (TextView) itemView.findViewById(R.id.tv_mine);

        lyPic = (LinearLayout) itemView.findViewById(R.id.ly_pic);
        img1 = (ImageView) itemView.findViewById(R.id.img1);
        img2 = (ImageView) itemView.findViewById(R.id.img2);
        img3 = (ImageView) itemView.findViewById(R.id.img3);
        img4 = (ImageView) itemView.findViewById(R.id.img4);
        img5 = (ImageView) itemView.findViewById(R.id.img5);
        img6 = (ImageView) itemView.findViewById(R.id.img6);
        img7 = (ImageView) itemView.findViewById(R.id.img7);
        img8 = (ImageView) itemView.findViewById(R.id.img8);
        img9 = (ImageView) itemView.findViewById(R.id.img9);
    }
}
