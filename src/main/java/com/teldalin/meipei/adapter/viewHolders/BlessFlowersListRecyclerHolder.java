/*
 * Caches the avatar, name, message and flower views of one BlessFlowers list row. The public
 * constructor finds all of them in the inflated row, so binding code can set them directly.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class BlessFlowersListRecyclerHolder extends BaseRecyclerViewHolder<BlessFlowers> {

    /**
     * 头像
     */
    public RoundImage riHead;

    /**
     * 联系人名称
     */
    public TextView tvName;

    /**
     * 联系人留言
     */
    public TextView tvContext;

    /**
     * Found under the tv_bless_flower id, whose name differs from the field, so search the layout
     * by that id.
     */
    public TextView tvFlowers;

    /**
     * Skips every lookup, so all four fields stay null.
     */
    protected BlessFlowersListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public BlessFlowersListRecyclerHolder(Context context, View view){
        super(view);
        // findViewById returns null for an id missing from this layout, and the field then stays
        // null.
        riHead = (RoundImage) view.findViewById(R.id.riHead);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvContext = (TextView)view.findViewById(R.id.tvContext);
        tvFlowers = (TextView)view.findViewById(R.id.tv_bless_flower);
    }

}
