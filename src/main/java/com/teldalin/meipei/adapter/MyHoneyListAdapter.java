/*
 * Binds HoneyBean entries to rows that show the user's head image, name and a short text. Rows are
 * inflated from item_list_honey, and header and footer views get holders that carry no extra
 * fields.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.MyHoneyListRecyclerHolder;
import com.teldalin.meipei.model.HoneyBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MyHoneyListAdapter extends BaseRecyclerViewAdapter<MyHoneyListRecyclerHolder, HoneyBean> {


    /**
     * Passed to each new row holder.
     */
    private Context mContext;

    public MyHoneyListAdapter(Context context, List<HoneyBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected MyHoneyListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected MyHoneyListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected MyHoneyListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_honey, parent, false);
        return new MyHoneyListRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(MyHoneyListRecyclerHolder holder, HoneyBean data, int dataPosition) {

        // The head and the name both come from the nested user object, so getUserCommon() must not
        // be null for any bound entry.
        holder.riHead.setHeadUrl(data.getUserCommon().getHead());
        holder.tvName.setText(data.getUserCommon().getName());
        holder.tvDemo.setText(data.getDemo());

    }


    /**
     * Exists only so that header and footer views have a holder of the adapter's type.
     */
    class HeaderHolder extends MyHoneyListRecyclerHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    class FooterHolder extends MyHoneyListRecyclerHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
