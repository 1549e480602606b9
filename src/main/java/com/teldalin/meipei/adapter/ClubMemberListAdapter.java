/*
 * Renders a club member list where each row shows a role title line and the action buttons that
 * the viewer's role allows. Row roles 2, 1 and 0 are titled 团长, 副团长 and 成员. The viewer's role is
 * read from the static ClubMemberFragment.clubRole. Each bind rebuilds a per-position marker list
 * from the whole data list to decide where a title shows. It then picks button visibility from the
 * pair of viewer role and row role. Taps on the avatar and four action views go to the base
 * adapter's onClickListener together with the row's data and position.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.ClubMemberListRecyclerHolder;
import com.teldalin.meipei.fragment.ClubMemberFragment;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部成员列表适配器
 */
public class ClubMemberListAdapter extends BaseRecyclerViewAdapter<ClubMemberListRecyclerHolder, ClubMemberListBean> {
    /**
     * Per-position markers, one per data item: "2.0", "1.0" or "true" where a title may show,
     * "false" elsewhere. It is a raw list holding strings, and the strings are compared with
     * equals.
     */
    private ArrayList arrayList = new ArrayList();
    private Context mContext;        //当前上下文

    public ClubMemberListAdapter(Context context, List<ClubMemberListBean> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected ClubMemberListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected ClubMemberListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected ClubMemberListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_club_member, parent, false);
        return new ClubMemberListRecyclerHolder(mContext,root);
    }


    @Override
    protected void onBindItemViewData(final ClubMemberListRecyclerHolder holder, final ClubMemberListBean data, final int position) {
        // The shared onClickListener is attached to five views, each along with this row's data
        // and position, so a handler can tell which member and which action was tapped.
        holder.setOnClickListener(holder.ivClubHead, onClickListener,data,position);
        holder.setOnClickListener(holder.tvClubJs, onClickListener,data,position);
        holder.setOnClickListener(holder.tvClubYc, onClickListener,data,position);
        holder.setOnClickListener(holder.tvClubSet, onClickListener,data,position);
        holder.setOnClickListener(holder.tvClubCancel, onClickListener,data,position);

        // After clear the list is empty, so the fill below runs on every bind and puts one "false"
        // per data item, appending in index order.
        arrayList.clear();
        if (arrayList.isEmpty()){
            for (int i = 0 ;i<mListData.size();i++){
                arrayList.add(i,"false");
            }
        }
        // Walks the data in order. Role 2 rows get "2.0" and role 1 rows get "1.0". The first role
        // 0 row gets "true" and ends the walk, so every later row and any other role stays
        // "false". For example, roles [2,1,1,0,0] give ["2.0","1.0","1.0","true","false"], and
        // titles show on rows 0 to 3. The whole data list is rescanned for each bound row.
        for (int j = 0;j<mListData.size();j++){
            if (mListData.get(j).getRole() == 2){
                arrayList.set(j,"2.0");

            }else if(mListData.get(j).getRole()==1){
                arrayList.set(j,"1.0");

            }else if (mListData.get(j).getRole()==0){
                arrayList.set(j,"true");
                break;

            }

        }
        // The viewer's role decides the actions. Viewer 2 can act on role 0 and role 1 rows,
        // viewer 1 only on role 0 rows, and viewers 0 and -1 on no row. A viewer role outside
        // these values, or a row role outside 0-2, sets no visibility, so the recycled view keeps
        // its earlier state.
        switch (ClubMemberFragment.clubRole){
            case 2:

                // Viewer role 2: a role 0 row shows tvClubSet and the tvClubYc/ivClubYc pair, a
                // role 1 row shows tvClubCancel and that pair, and a role 2 row shows no actions.
                switch (data.getRole()){
                    case 0 :

                        // The title shows only where the marker is "true", which is the first role
                        // 0 row in the data.
                        if (arrayList.get(position).equals("true")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("成员");
                        // Every branch sets all five action views, so a recycled holder does not
                        // carry another row's buttons.
                        holder.tvClubSet.setVisibility(View.VISIBLE);
                        holder.tvClubYc.setVisibility(View.VISIBLE);
                        holder.ivClubYc.setVisibility(View.VISIBLE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubJs.setVisibility(View.GONE);
                        break;
                    case 1 :
                        // Every role 1 row before the first role 0 row holds "1.0", so with two
                        // such rows both show the 副团长 title.
                        if (arrayList.get(position).equals("1.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("副团长");
                        holder.tvClubCancel.setVisibility(View.VISIBLE);
                        holder.tvClubYc.setVisibility(View.VISIBLE);
                        holder.ivClubYc.setVisibility(View.VISIBLE);
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        break;
                    case 2 :
                        if (arrayList.get(position).equals("2.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("团长");
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                // Viewer role 1: only role 0 rows show the tvClubYc/ivClubYc pair; role 1 and role
                // 2 rows show no actions.
                switch (data.getRole()){
                    case 0 :
                        if (arrayList.get(position).equals("true")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("成员");
                        holder.tvClubYc.setVisibility(View.VISIBLE);
                        holder.ivClubYc.setVisibility(View.VISIBLE);
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        break;
                    case 1 :
                        if (arrayList.get(position).equals("1.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("副团长");
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        break;
                    case 2 :
                        if (arrayList.get(position).equals("2.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("团长");
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        break;
                }
                break;
            // Viewer roles 0 and -1 share one branch that hides every action on every row, leaving
            // only title, avatar, name and score.
            case 0:
            case -1:
                switch (data.getRole()){
                    case 0 :
                        if (arrayList.get(position).equals("true")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("成员");
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        break;
                    case 1 :
                        if (arrayList.get(position).equals("1.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }
                        holder.tvClubTitle.setText("副团长");
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        break;
                    case 2 :
                        if (arrayList.get(position).equals("2.0")){
                            holder.llClubTitle.setVisibility(View.VISIBLE);
                        }else{
                            holder.llClubTitle.setVisibility(View.GONE);
                        }



                        holder.tvClubTitle.setText("团长");
                        holder.tvClubJs.setVisibility(View.GONE);
                        holder.tvClubCancel.setVisibility(View.GONE);
                        holder.tvClubSet.setVisibility(View.GONE);
                        holder.tvClubYc.setVisibility(View.GONE);
                        holder.ivClubYc.setVisibility(View.GONE);
                        break;
                }
                break;

        }


        // Runs for every row after the role switch. getUserCommon() is read without a check, so
        // each member needs a user record.
        holder.ivClubHead.setHeadUrlNoClub(data.getUserCommon());
        holder.tvClubName.setText(data.getUserCommon().getName());
        // Prefixing "" turns the score into text so setText does not treat the number as a
        // resource id.
        holder.tvClubDay.setText(""+data.getHisscore());

    }

    /**
     * Header and footer holders exist only for the adapter's generic holder type and bind nothing.
     */
    class HeaderHolder extends ClubMemberListRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends ClubMemberListRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
