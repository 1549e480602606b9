/*
 * Binds ranking entries to rows that show the rank, score, name and head image. The rank number
 * and the badge background both come from the row's data position, so the list must already be in
 * rank order, best first.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.RankingListRecyclerHolder;
import com.teldalin.meipei.model.RankBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class RankingListAdapter extends BaseRecyclerViewAdapter<RankingListRecyclerHolder, RankBean> {


    private Context mContext;


    public RankingListAdapter(Context context, List<RankBean> datas) {
        super(context, datas);
        this.mContext = context;

    }

    @Override
    protected RankingListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected RankingListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected RankingListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_ranking, parent, false);
        return new RankingListRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(RankingListRecyclerHolder holder, RankBean data, int dataPosition) {

        // The first three positions get green, yellow and purple backgrounds, and every later
        // position gets the same gray one.
        switch (dataPosition) {
            case 0:
                holder.rankBg.setImageResource(R.drawable.bg_green);
                break;
            case 1:
                holder.rankBg.setImageResource(R.drawable.bg_yellow);
                break;
            case 2:
                holder.rankBg.setImageResource(R.drawable.bg_purple);
                break;
            default:
                holder.rankBg.setImageResource(R.drawable.bg_gary);
                break;
        }
        // Ranks are one-based, so position 0 shows "1" and position 3 shows "4".
        holder.rank.setText((dataPosition + 1) + "");
        holder.score.setText(data.getScore() + "");
        holder.name.setText(data.getUserCommon().getName());
        // Here the whole user object is passed to setHeadUrl, not just its head field.
        holder.head.setHeadUrl(data.getUserCommon());

    }


    /**
     * Header and footer holders add no fields and only give those views a holder of the adapter's
     * type.
     */
    class HeaderHolder extends RankingListRecyclerHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    class FooterHolder extends RankingListRecyclerHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
