/*
 * Lists club join requests. Each row shows the user's avatar and name, whether the request is an
 * application or an invitation, and the club name, plus pass and reject controls. Taps on
 * tvClubPass and tvClubReject go to the base adapter's onClickListener with the row's
 * ClubRequestListBean and position, so the handler can tell which request to act on.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.ClubMyNotifyLisRecyclerHolder;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 俱乐部通知列表
 */
public class ClubMyNotifyListAdapter extends BaseRecyclerViewAdapter<ClubMyNotifyLisRecyclerHolder, ClubRequestListBean> {

    private Context mContext;        //当前上下文

    /**
     * The context is kept so each new row holder receives it.
     */
    public ClubMyNotifyListAdapter(Context context, List<ClubRequestListBean> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected ClubMyNotifyLisRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected ClubMyNotifyLisRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected ClubMyNotifyLisRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_club_notify, parent, false);
        return new ClubMyNotifyLisRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(ClubMyNotifyLisRecyclerHolder holder, ClubRequestListBean data, int dataPosition) {
        holder.setOnClickListener(holder.tvClubPass,onClickListener,data,dataPosition);
        holder.setOnClickListener(holder.tvClubReject,onClickListener,data,dataPosition);


        // getUserCommon() is read twice without a check, so every request needs a user record.
        holder.ivHead.setHeadUrlNoClub(data.getUserCommon());
        holder.tvUserName.setText(data.getUserCommon().getName());
        // Type 0 is labelled 申请 and type 1 邀请. Any other value sets no text, so a recycled holder
        // would keep the label from its previous row.
        switch (data.getRequestType()){
            case 0:     //申请
                holder.tvClubActionType.setText("申请");
                break;
            case 1:     //邀请
                holder.tvClubActionType.setText("邀请");
                break;
        }
        holder.tvClubName.setText(data.getClubName());
    }

    /**
     * Header and footer holders only fit the adapter's generic holder type and bind nothing.
     */
    class HeaderHolder extends ClubMyNotifyLisRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends ClubMyNotifyLisRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
