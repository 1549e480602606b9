/*
 * Renders a club ranking list. Each ClubListBean row shows the club's head image, name and day
 * score, and shows ivClubFull once the member count reaches 30.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.ClubRankingListRecyclerHolder;
import com.teldalin.meipei.model.ClubListBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 俱乐部排行适配器
 */
public class ClubRankingListAdapter extends BaseRecyclerViewAdapter<ClubRankingListRecyclerHolder, ClubListBean> {

    private Context mContext;        //当前上下文

    /**
     * The context is kept so each new row holder receives it.
     */
    public ClubRankingListAdapter(Context context, List<ClubListBean> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected ClubRankingListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected ClubRankingListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected ClubRankingListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_club_ranking, parent, false);
        return new ClubRankingListRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(ClubRankingListRecyclerHolder holder, ClubListBean data, int dataPosition) {

        holder.ivHead.setHeadUrl(data.getClubHeadPic());
        holder.tvClubName.setText(data.getClubName());
        // The empty-string prefix converts the score to text, keeping setText from reading the
        // number as a resource id.
        holder.tvClubActive.setText(""+data.getDayScore());
        // A count of 29 hides ivClubFull, while 30 or more shows it. Both branches set visibility,
        // so a recycled row never keeps an earlier marker.
        if (data.getClubMemberNum() < 30){
            holder.ivClubFull.setVisibility(View.GONE);
        }else{
            holder.ivClubFull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Header and footer holders exist only for the adapter's generic holder type and bind nothing.
     */
    class HeaderHolder extends ClubRankingListRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends ClubRankingListRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
