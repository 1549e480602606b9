/*
 * Lists receiving addresses, showing the contact name, the phone and one address line joined from
 * the province, city, town and street parts. A default marker is shown only when the entry's state
 * is "1". Rows are inflated on first use and their views are fetched through ViewHolder.get on
 * each bind.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.AddrList;

import java.util.List;

public class ReceiveAddAdapter extends BaseListAdapter<AddrList> {

	public ReceiveAddAdapter(Activity context, List<AddrList> list) {
		super(context, list);
	}

	@Override
	public View bindView(final int position, View view, ViewGroup parent) {
		if (view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_addr, null);
		}
		final TextView tv_Name = ViewHolder.get(view, R.id.tv_name);
		final TextView tv_Phone = ViewHolder.get(view, R.id.tv_phone);
		final TextView tv_Address = ViewHolder.get(view, R.id.tv_address);
		final TextView tvDefault = ViewHolder.get(view, R.id.tv_default);
		final AddrList addrList = list.get(position);
		tv_Name.setText(addrList.getPeople());
		tv_Phone.setText(addrList.getPhone());
		// INVISIBLE keeps the marker's space, so rows line up whether or not they are the default
		// address.
		if(addrList.getState().equals("1")){
			tvDefault.setVisibility(View.VISIBLE);
		}else{
			tvDefault.setVisibility(View.INVISIBLE);
		}
		// The parts are joined with no separator, so province A, city B, town C and address D show
		// as "ABCD".
		tv_Address.setText(new StringBuilder(String.valueOf(addrList.getProvince())).append(addrList.getCity()).append(addrList.getTown()).append(addrList.getAddress()).toString());
		return view;
	}
}
