/*
 * Caches the six views of one FriendsBean row in a friend list: two extra text views plus name,
 * sign, set text and round avatar. The public constructor looks all of them up once from the
 * inflated row.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class FriendListRecycleHolder extends BaseRecyclerViewHolder<FriendsBean>{

    public TextView tvCatalog;
    public TextView tvSelect;

    public TextView txvName;
    public TextView txvSign;
    public TextView tvSet;
    public RoundImage imgHead;



    /**
     * Does no lookups, so all six fields remain null.
     */
    protected FriendListRecycleHolder(View itemView) {
        super(itemView);
    }
    public FriendListRecycleHolder(Context context, View view){
        super(view);
        // findViewById returns null for an id absent from the layout, and a wrong view type there
        // makes the cast fail.
        tvCatalog = (TextView)view.findViewById(R.id.tv_catalog);
        tvSelect = (TextView)view.findViewById(R.id.tv_select);
        txvName = (TextView)view.findViewById(R.id.txv_name);
        txvSign = (TextView)view.findViewById(R.id.txv_sign);
        tvSet = (TextView)view.findViewById(R.id.tv_set);
        // The avatar must be a RoundImage in the layout at img_head for this cast.
        imgHead = (RoundImage)view.findViewById(R.id.img_head);
    }


}
