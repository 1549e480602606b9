/*
 * Lists flower-sending options, each showing a flower count and its points cost. One row can be
 * marked as chosen with a different flower icon. The chosen row is the data index held in
 * clickTemp: callers set it through setSeclection and then have to make the list rebind before the
 * icons change.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.BlessFlowersSendRecyclerHolder;
import com.teldalin.meipei.model.BlessFlowers;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 送花列表适配器
 */
public class BlessFlowersSendListAdapter extends BaseRecyclerViewAdapter<BlessFlowersSendRecyclerHolder, BlessFlowers> {

    private Context mContext;        //当前上下文
    /**
     * Data position of the highlighted row. It starts at -1, which matches no position, so no row
     * is chosen at first.
     */
    private int clickTemp = -1;

    public BlessFlowersSendListAdapter(Context context, List<BlessFlowers> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected BlessFlowersSendRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected BlessFlowersSendRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected BlessFlowersSendRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_flower_send, parent, false);
        return new BlessFlowersSendRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(BlessFlowersSendRecyclerHolder holder, BlessFlowers data, int dataPosition) {
        // Concatenation turns the numbers into text, so a count of 5 and an integral of 100 show
        // as "5朵花" and "100积分".
        holder.tvFlowerMun.setText(data.getNum()+"朵花");
        holder.tvFlowerIntegral.setText(data.getIntegral()+"积分");
        // Both branches set an image, so a recycled holder never keeps the chosen icon from an
        // earlier row.
        if (clickTemp == dataPosition){
            holder.ivFlower.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_flower_chose));
        }else{
            holder.ivFlower.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_flower_no_chose));
        }

    }

    /**
     * Only stores the index and notifies nothing. The caller must refresh the list to repaint the
     * old and new rows. The value is compared with dataPosition, the index within the data list.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    class HeaderHolder extends BlessFlowersSendRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends BlessFlowersSendRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
