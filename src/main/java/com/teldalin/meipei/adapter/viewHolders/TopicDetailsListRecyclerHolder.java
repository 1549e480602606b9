/*
 * Caches the views of one CommentBean row in public fields: name, round head image,
 * emoticon-capable content, a picture, a comments icon, time and count, plus a reply layout and a
 * second comment container. They are looked up once, so binding code can fill them or hide whole
 * sections without searching again.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.view.EmoticonsText;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class TopicDetailsListRecyclerHolder extends BaseRecyclerViewHolder<CommentBean> {

    public TextView tvName;
    public RoundImage imgHead;
    public EmoticonsText tvContent;
    public ImageView ivPicture;
    public ImageView ivComments;
    public TextView tvTime;
    public TextView tvNum;

    public RelativeLayout rlReply;
    public LinearLayout llytCommentTwo;

    /**
     * Does no lookups, so all nine view fields remain null.
     */
    protected TopicDetailsListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public TopicDetailsListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // A missing id leaves its field null rather than failing, so binding code must check
        // optional sections before use.
        tvName = (TextView)itemView.findViewById(R.id.tv_name);
        imgHead = (RoundImage)itemView.findViewById(R.id.iv_head);
        tvContent = (EmoticonsText)itemView.findViewById(R.id.tv_content);
        ivPicture = (ImageView)itemView.findViewById(R.id.iv_picture);
        ivComments = (ImageView)itemView.findViewById(R.id.iv_comments);
        tvTime = (TextView)itemView.findViewById(R.id.tv_time);
        tvNum = (TextView)itemView.findViewById(R.id.tv_num);
        // rlReply is cast to RelativeLayout and llytCommentTwo to LinearLayout; the row layout
        // must use those exact container types or the cast throws.
        rlReply = (RelativeLayout)itemView.findViewById(R.id.rl_reply);
        llytCommentTwo = (LinearLayout)itemView.findViewById(R.id.llyt_comment_two);

    }
}
