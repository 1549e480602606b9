/*
 * Binds FriendsBean items into friend-list rows that show an avatar and a nickname. It also offers
 * section lookups over each item's sort letters, so a caller can jump between alphabetical groups.
 * The constructors keep the data list a second time in the list field, and the two lookup methods
 * read it from there.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.FriendListRecycleHolder;
import com.teldalin.meipei.model.FriendsBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FriendListAdapter extends BaseRecyclerViewAdapter<FriendListRecycleHolder, FriendsBean> {
    private Context mContext;

    /**
     * Set only by the three-argument constructor; otherwise it stays 0.
     */
    private int flag = 0;

    public FriendListAdapter(Context context, List<FriendsBean> datas) {
        super(context, datas);
        mContext = context;
        // The null initializer on the list field runs before this constructor body, so the value
        // assigned here is the one the lookups read.
        list = datas;
    }

    public FriendListAdapter(Context context, List<FriendsBean> datas, int flag) {
        super(context, datas);
        mContext = context;
        this.flag = flag;
        list = datas;
    }

    @Override
    protected FriendListRecycleHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected FriendListRecycleHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected FriendListRecycleHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_friends, parent, false);
        return new FriendListRecycleHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(FriendListRecycleHolder holder, FriendsBean data, int dataPosition) {
        holder.imgHead.setHeadUrl(data.getHead());
        holder.txvName.setText(data.getNickName());
    }

    class HeaderHolder extends FriendListRecycleHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends FriendListRecycleHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private List<FriendsBean> list = null;


    /**
     * Returns the first sort letter as its char code, with no case change; for sort letters "Bob"
     * this gives 66.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the start and returns the index of the first item whose upper-cased first sort
     * letter equals section, or -1 if none does. For sort letters "a" and "b" with section 66, the
     * result is 1. An empty sort-letter string makes charAt(0) throw.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
