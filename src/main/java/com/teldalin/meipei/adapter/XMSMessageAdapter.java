/*
 * Binds system-notification rows in a recycler list. The base adapter asks this class for header,
 * footer and item holders, then calls onBindItemViewData once per data row. Each row gets a fixed
 * sender label and logo, a message text and a formatted time. The message text is looked up from
 * an XML resource by the item's numeric code and then filled with the comma-separated values in
 * the item's content. A click on the avatar goes to the inherited onClickListener, together with
 * the row's data and its position.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.XMSMessageRecyclerHolder;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;
import com.brinero.framework.utils.XmlParseUtil;

import java.util.List;

public class XMSMessageAdapter extends BaseRecyclerViewAdapter<XMSMessageRecyclerHolder,XMSMessagesBean> {

	/**
	 * Kept so that every item holder is built with the same context that was given to the adapter.
	 */
	private Context mContext;
	
	public XMSMessageAdapter(Context context, List<XMSMessagesBean> datas) {
		super(context, datas);
		this.mContext = context;
	}

	@Override
	protected XMSMessageRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
		// Header and footer rows use bare subclasses of the item holder, which only wrap the given
		// view.
		return new HeaderHolder(viewHeader);
	}

	@Override
	protected XMSMessageRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
		return new FooterHolder(viewFooter);
	}

	class FooterHolder extends XMSMessageRecyclerHolder{

		public FooterHolder(View itemView) {
			super(itemView);
		}
	}
	
	class HeaderHolder extends XMSMessageRecyclerHolder{
		public HeaderHolder(View itemView) {
			super(itemView);
		}
		
	}

	@Override
	protected XMSMessageRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		// Passing false as the last argument lets the RecyclerView attach the row itself; the
		// parent is given only for layout params.
		View root = layoutInflater.inflate(R.layout.item_list_xms_message, parent,false);
		return new XMSMessageRecyclerHolder(mContext,root);
	}

	@Override
	protected void onBindItemViewData(XMSMessageRecyclerHolder holder,XMSMessagesBean data, int dataPosition) {

		//绑定点击
		holder.setOnClickListener(holder.imgHead, onClickListener, data,dataPosition);

		// The label and logo are the same for every row; only the text, content and time vary with
		// the data.
		holder.txvName.setText("系统通知");
		holder.imgHead.setImageResource(R.mipmap.icon_xms_logo);
		// The numeric code is turned into a string key with "" + and looked up in the
		// secretary_code XML resource; msg stays null when the lookup returns null, and the row
		// then shows the raw lookup result.
		String msg = XmlParseUtil.findMessageByErrorCOde(App.getContext(), App.getContext().getResources().getXml(R.xml.secretary_code), "" + data.getCode());
		// Formatting only runs when both a template and non-empty content exist; otherwise the
		// template is shown as it is.
		if(msg!=null && data.getContent()!=null && !data.getContent().equals("")){
			//格式化消息
			String[] rs;
			if(!data.getContent().contains(",")){ 
				rs = new String[]{data.getContent()};
			}else{
				// String.split drops trailing empty strings, so "a,b" gives two values but "a,"
				// gives one; "a,,b" gives three with an empty middle, which then fails the case-3
				// check and is left unformatted.
				rs = data.getContent().split(",");
			}
			// Only one to three values are filled in; content with four or more comma-separated
			// parts leaves msg as the raw template.
			switch(rs.length){
			case 1:
				// A single value is used only if the template contains %s, so a template without a
				// slot is not touched.
				if(rs[0]!=null && !rs[0].equals("")  && msg.contains("%s")){
					msg = String.format(msg,rs[0]);
				}
				break;
			case 2:
				// Each value must be non-empty before any is used; if one is missing, no
				// substitution happens at all.
				if(rs[0]!=null && !rs[0].equals("") && rs[1]!=null && !rs[1].equals("")){
					msg = String.format(msg,rs[0],rs[1]);
				}
				break;
			case 3:
				if(rs[0]!=null && !rs[0].equals("") && rs[1]!=null && !rs[1].equals("") && rs[2]!=null && !rs[2].equals("")){
					msg = String.format(msg,rs[0],rs[1],rs[2]);
				}
				break;
			}
		}
		holder.txvContent.setText(msg);
		// The stored time is converted to a string before being handed to the date formatter.
		holder.txvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
		
		
		
	}

}
