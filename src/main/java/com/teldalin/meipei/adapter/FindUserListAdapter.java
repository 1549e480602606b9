/*
 * Binds a list of UserData into the rows of a user-search list built on BaseRecyclerViewAdapter.
 * The base adapter calls the create hooks for header, footer and item views, then calls
 * onBindItemViewData for each data row. Item rows inflate item_list_find_users, while header and
 * footer rows get bare holder subclasses. Binding fills the avatar, name, gender icon and age. It
 * then shows either an add control or a sent label, depending on whether an add request has
 * already gone out.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.FindUserLsitRecyclerHolder;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FindUserListAdapter extends BaseRecyclerViewAdapter<FindUserLsitRecyclerHolder, UserData> {
    private Context mContext;

    public FindUserListAdapter(Context context, List<UserData> datas) {
        super(context,datas);
        mContext = context;
    }

    @Override
    protected FindUserLsitRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected FindUserLsitRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected FindUserLsitRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_find_users,parent,false);
        return new FindUserLsitRecyclerHolder(mContext,root);
    }

    @Override
    protected void onBindItemViewData(FindUserLsitRecyclerHolder holder, UserData data, int dataPosition) {
        // The add icon and the add label both forward clicks to the shared onClickListener with
        // this row's data and position, so the listener can tell which user was tapped.
        holder.setOnClickListener(holder.ivAddIcon,onClickListener,data,dataPosition);
        holder.setOnClickListener(holder.tvAddBuddy,onClickListener,data,dataPosition);
        holder.ivHead.setHeadUrl(data.getUserCommon());
        holder.tvName.setText(data.getUserCommon().getName());
        // Grander 0 picks the girl icon and 1 picks the boy icon; any other value sets nothing, so
        // the icon stays as the view already had it.
        if (data.getGrander() == 0) {
            holder.ivSex.setImageResource(R.mipmap.icon_finduser_girl);
        } else if (data.getGrander() == 1) {
            holder.ivSex.setImageResource(R.mipmap.icon_finduser_boy);
        }
        // The birthday is turned into a string by concatenation before DateFormatUtils derives the
        // age text from it.
        holder.tvAge.setText(DateFormatUtils.getAgeSimple(""+data.getBirthday()));
        // No request sent shows the add icon with the add-friend label; a sent request hides the
        // icon entirely (GONE, so it takes no space) and swaps in the sent label.
        if (!data.isSendAddRequest()) {
            holder.ivAddIcon.setVisibility(View.VISIBLE);
            holder.tvAddBuddy.setText(R.string.title_fragment_add_friend);
        } else {
            holder.ivAddIcon.setVisibility(View.GONE);
            holder.tvAddBuddy.setText(R.string.add_friend_has_send);
        }
    }

    /**
     * Header and footer holders use the one-argument super constructor, with no Context, since
     * they show only the view they are given.
     */
    class HeaderHolder extends FindUserLsitRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends FindUserLsitRecyclerHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
