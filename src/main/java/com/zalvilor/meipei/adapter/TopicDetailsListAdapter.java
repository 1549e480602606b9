/*
 * Binds comment entries to rows that show the commenter's picture and name, the comment text, the
 * time, a 1-based row number, an optional picture and an optional reply line. Each call first
 * makes the picture and reply areas visible. It then hides them again when the entry has no data
 * for them, so a reused convertView does not keep the previous row's state.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.model.GoodDetailComment;
import com.teldalin.meipei.view.EmoticonsText;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

public class TopicDetailsListAdapter extends BaseListAdapter<GoodDetailComment.DataEntity.CommentListEntity> {
	/**
	 * Shared ImageLoader instance that loads each comment's picture into its row.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public TopicDetailsListAdapter(Activity context, List<GoodDetailComment.DataEntity.CommentListEntity> list) {
		super(context, list);
	}

	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.topic_details_item, null);
		}
		RoundImage head=(RoundImage)convertView.findViewById(R.id.iv_head);
		TextView name=(TextView)convertView.findViewById(R.id.tv_name);
		EmoticonsText content=(EmoticonsText)convertView.findViewById(R.id.tv_content);
		TextView time=(TextView)convertView.findViewById(R.id.tv_time);
		TextView num=(TextView)convertView.findViewById(R.id.tv_num);
		ImageView comments = (ImageView) convertView.findViewById(R.id.iv_comments);
		ImageView pic=(ImageView)convertView.findViewById(R.id.iv_picture);
		EmoticonsText reply=(EmoticonsText)convertView.findViewById(R.id.tv_replycontent);
		RelativeLayout rl3=(RelativeLayout)convertView.findViewById(R.id.rl3);
		GoodDetailComment.DataEntity.CommentListEntity data =list.get(position);
		// Both areas are made visible before the checks below, which hide them again for entries
		// without a picture or a reply.
		rl3.setVisibility(View.VISIBLE);
		pic.setVisibility(View.VISIBLE);
		head.setUrlAndIconUrl(data.getUser().getSmallPicture(),data.getUser().getIconPicure());
		name.setText(data.getUser().getName());
		// When extContent is empty the content view is cleared, so a recycled row keeps no old
		// text.
		if (!TextUtils.isEmpty(data.getExtContent())) {
			content.setText(data.getExtContent());
		} else {
			content.setText("");
		}
		time.setText(data.getUpdDateTime());
		// Rows are numbered from 1, so the entry at position 2 shows "3".
		num.setText(String.valueOf(position+1));
		if(!TextUtils.isEmpty(data.getSmallPicture())){
			// The picture comes from the server's picture download path, with the entry's
			// small-picture path appended as the query value.
			imageLoader.displayImage("http://www.appserver.example/api/modules/picture/downloadPath?path=" + data.getSmallPicture(), pic);
			
		}else{
			pic.setVisibility(View.GONE);
		}
		// The reply line needs both fields. For example, attr2 "A" and attr1 "B" show as "A:B",
		// and if either is empty the whole rl3 area is hidden.
		if(TextUtils.isEmpty(data.getAttr2())||TextUtils.isEmpty(data.getAttr1())){
			rl3.setVisibility(View.GONE);
		}else{
			reply.setText(new StringBuilder(data.getAttr2()).append(":").append(data.getAttr1()).toString());
		}
		return convertView;
	}
}
