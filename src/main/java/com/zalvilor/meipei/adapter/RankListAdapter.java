/*
 * Shows a ranking list in which each row takes its rank number from its position and shows the
 * score, user name and round avatar. The row background is chosen by position: the first three
 * rows each get their own colour and every later row shares a fourth. Rows are inflated once and
 * reused through a holder stored in the view's tag. The same list object passed in is read on
 * every bind.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.model.YMDRank;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

	private Context mContext;
	
	private List<YMDRank.DataEntity.RankListEntity> mData;
	
	private LayoutInflater mInflater;
	
	public RankListAdapter(Context context,List<YMDRank.DataEntity.RankListEntity> data){
		
		mContext = context;
		
		mData = data;
		
		mInflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHoldeGroup holde = null;
		
		if (convertView == null) {
			
			holde = new ViewHoldeGroup();
			
			convertView = mInflater.inflate(R.layout.rank_item, null);
			
			holde.name = (TextView)convertView.findViewById(R.id.tv_name);
			
			holde.score = (TextView)convertView.findViewById(R.id.tv_score);
			
			holde.rank = (TextView)convertView.findViewById(R.id.tv_rank);
			
			holde.head = (RoundImage)convertView.findViewById(R.id.iv_head);
			
			holde.rankBg =  (ImageView)convertView.findViewById(R.id.iv_bg);
			
			convertView.setTag(holde);
			
		}else{
			
			holde = (ViewHoldeGroup) convertView.getTag();
			
		}
		
		// Every branch sets a background, so a recycled row that earlier showed a top-three colour
		// is always reset.
		switch (position) {
		case 0:
			holde.rankBg.setImageResource(R.drawable.bg_green);
			break;
		case 1:
			holde.rankBg.setImageResource(R.drawable.bg_yellow);
			break;
		case 2:
			holde.rankBg.setImageResource(R.drawable.bg_purple);
			break;
		default:
			holde.rankBg.setImageResource(R.drawable.bg_gary);
			break;
		}
		
		YMDRank.DataEntity.RankListEntity rank = mData.get(position);
		
		// Evaluated left to right, the int addition happens before the string concatenation, so
		// position 0 shows "1" and position 9 shows "10".
		holde.rank.setText(position+1+"");
		
		// Concatenating with an empty string makes the score plain text for setText.
		holde.score.setText(rank.getScore()+"");
		
		holde.name.setText(rank.getUserSysId().getName());
		
		// The avatar gets both the small picture and the icon picture of the ranked user.
		holde.head.setUrlAndIconUrl(rank.getUserSysId().getSmallPicture(),rank.getUserSysId().getIconPicture());
		
		return convertView;
	}
	
	/**
	 * Caches the five row views so that later binds skip findViewById.
	 */
	private class ViewHoldeGroup{
		
		TextView rank;
		TextView score;
		TextView name;
		RoundImage head;
		ImageView rankBg;
		
	}

}
