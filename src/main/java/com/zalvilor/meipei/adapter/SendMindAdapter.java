/*
 * Lists the gifts sent on a topic, showing the sender's avatar, name, age computed from the
 * birthday, the price with a "￥" prefix, and the gift picture fetched by its picture id. Rows are
 * inflated on first use, but all five views are looked up with findViewById on every bind. The
 * same list passed to the constructor is read by position.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.TopicMind;
import com.zalvilor.meipei.util.TextViewHelper;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendMindAdapter extends BaseListAdapter<TopicMind.DataEntity.DatalistEntity> {
	
	public SendMindAdapter(Activity context, List<TopicMind.DataEntity.DatalistEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent) {
		if(view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_send_mind, null);
		}
		RoundImage imgHead = (RoundImage)view. findViewById(R.id.iv_head);
		TextView txvName = (TextView)view.findViewById(R.id.tv_name);
		TextView txvDistance = (TextView)view. findViewById(R.id.tv_distance);
		TextView txvPrice = (TextView)view.findViewById(R.id.tv_price);
		ImageView img_Mind = (ImageView)view .findViewById(R.id.iv_mind);
		TopicMind.DataEntity.DatalistEntity item = list.get(position);
		imgHead.setUrlAndIconUrl(item.getUser().getSmallPicture(),item.getUser().getIconPicture());
		txvName.setText(item.getUser().getName());
		TextViewHelper.oderByOmit(txvName,6,item.getUser().getName());
		// The birthday must be in yyyy-MM-dd form. A ParseException is printed and leaves date
		// null, which the check below turns into an empty age.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(item.getUser().getBirthday());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// An unparsable birthday leaves the age empty
		if (date != null) {
			Date curDate = new Date(System.currentTimeMillis());
			// The elapsed time from the birthday to now, in whole seconds.
			long between = (curDate.getTime() - date.getTime()) / 1000;
			// Divides by 31,536,000 seconds (365 days) and truncates. For example, 9,000 days is
			// 777,600,000 seconds, which gives 24.66 and displays as 24.
			int age = (int) (between / (24 * 3600 * 365));
			txvDistance.setText(age + "岁");
		} else {
			txvDistance.setText("");
		}
		
		// The price follows a "￥" prefix with no formatting, so its own string form is shown as
		// is.
		txvPrice.setText("￥"+item.getMind().getPrice());

		// The gift's picture id is appended to the small-picture download path and loaded
		// asynchronously with the loader's default options.
		Configs.imageLoader.displayImage("http://www.service.example/api/modules/picture/downloadSmallPic/"
				+item.getMind().getPicSysId(),img_Mind);

		return view;
	}
}
