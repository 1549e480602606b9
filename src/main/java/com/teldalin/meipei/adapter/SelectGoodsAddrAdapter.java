/*
 * Shows delivery addresses, one row per AddressBean, with the contact name, phone and full
 * address. Each row shows either a default tag or a set-as-default button. The set and delete
 * buttons both go to the adapter's shared click listener with the address and its position, so the
 * handler can act on the tapped address directly. Header and footer views get plain holder
 * subclasses.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.SelectGoodsAddrListRecyclerHolder;
import com.teldalin.meipei.model.AddressBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SelectGoodsAddrAdapter extends BaseRecyclerViewAdapter<SelectGoodsAddrListRecyclerHolder, AddressBean> {

    private Context mContext;

    public SelectGoodsAddrAdapter(Context context, List<AddressBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected SelectGoodsAddrListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected SelectGoodsAddrListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected SelectGoodsAddrListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View item_view=layoutInflater.inflate(R.layout.item_list_goods_addr,parent,false);
        return new SelectGoodsAddrListRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(SelectGoodsAddrListRecyclerHolder holder, AddressBean data, int dataPosition) {
        // Rebinding the listeners on each bind keeps a recycled row from acting on the address it
        // showed before.
        holder.setOnClickListener(holder.tvSet,onClickListener,data,dataPosition);
        holder.setOnClickListener(holder.tvDelect,onClickListener,data,dataPosition);
        holder.tvName.setText(data.getContacts());//收货人
        // Concatenating with an empty string turns the phone value into text, so setText receives
        // a String whatever the getter returns.
        holder.tvPhone.setText(""+data.getConPhone());//联系电话
        // The four parts are joined with no separator, so province, city, street and detail run
        // together as one continuous string.
        holder.tvAddress.setText(data.getProvinces()+data.getCity()+data.getStreet()+data.getAddressDetail());//地址
        // State 1 marks the default address: the row shows the default tag and hides the set
        // button with GONE, collapsing its space. Any other state does the reverse.
        if(data.getState()==1){
            holder.tvDefault.setVisibility(View.VISIBLE);
            holder.tvSet.setVisibility(View.GONE);
        }else {
            holder.tvDefault.setVisibility(View.GONE);
            holder.tvSet.setVisibility(View.VISIBLE);
        }
    }

    class HeaderHolder extends SelectGoodsAddrListRecyclerHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends SelectGoodsAddrListRecyclerHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
