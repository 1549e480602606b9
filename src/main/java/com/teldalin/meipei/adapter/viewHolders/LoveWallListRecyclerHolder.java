/*
 * Caches the views of one LoveWallBean row. These are two round avatars with their names, a time,
 * two description lines, a heart image and a container at the bottom. The public constructor
 * resolves all nine from the inflated row, so the adapter can bind both users of the pair
 * directly.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class LoveWallListRecyclerHolder extends BaseRecyclerViewHolder<LoveWallBean> {

    /**
     *每一个情侣的用户头像1
     */
    public RoundImage image1;
    /**
     *每一个情侣用户名
     */
    public TextView name1;
    /**
     *每一个情侣的用户头像2
     */
    public RoundImage image2;
    /**
     *每一个情侣用户名
     */
    public TextView name2;
    /**
     *更新的事件
     */
    public TextView time;
    /**
     *描述
     */
    public TextView tip1;
    /**
     *描述
     */
    public TextView tip2;
    /**
     *两颗心
     */
    public ImageView regard;
    /**
     *说说点赞评论的样式
     */
    public RelativeLayout relativeLayout;

    /**
     * Performs no lookups, leaving all nine fields null.
     */
    protected LoveWallListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public LoveWallListRecyclerHolder(Context context, View view){
        super(view);
        // Both avatars are looked up before the names, and each index pairs with its matching
        // name: image1 with name1 and image2 with name2.
        image1 = (RoundImage)view.findViewById(R.id.iv_head1);
        image2 = (RoundImage)view.findViewById(R.id.iv_head2);
        name1 = (TextView)view.findViewById(R.id.tv_name1);
        name2 = (TextView)view.findViewById(R.id.tv_name2);
        // The time field uses the plain tv_time id of this row layout.
        time = (TextView)view.findViewById(R.id.tv_time);
        tip1 = (TextView)view.findViewById(R.id.tv_tip1);
        // The two description lines, tip1 and tip2, come from ids tv_tip1 and tv_tip2.
        tip2 = (TextView)view.findViewById(R.id.tv_tip2);
        regard = (ImageView)view.findViewById(R.id.iv_regard);
        // The container is found under the short id rl2, so search the layout for that id when
        // editing it.
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl2);
    }

}
