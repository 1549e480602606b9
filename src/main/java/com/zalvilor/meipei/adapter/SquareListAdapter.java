/*
 * Builds square feed rows whose number comes from the length of a String array, while each row's
 * content is fixed by its position. The first four positions turn on or off a second avatar, a
 * second name, the tips and a regard icon, and set fixed tip texts. Later positions keep the
 * layout as reset at the start of each bind. Tapping either avatar opens BuddyGuyActivity with no
 * extras, and tapping the first tip shows a fixed toast. Rows are inflated once and reused through
 * a holder stored in the view's tag.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.activity.BuddyGuyActivity;

public class SquareListAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Only the length and getItem use this array; getView never shows its strings.
	 */
	private String[] txts;
	
	public SquareListAdapter(Context context,String[] txts){
		
		mContext = context;
		this.txts = txts;
		mInflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		return txts.length;
	}

	@Override
	public Object getItem(int position) {
		return txts[position];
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
			
			convertView = mInflater.inflate(R.layout.square_item, null);
			
			holde.image1 = (ImageView)convertView.findViewById(R.id.iv_head1);
			
			holde.image2 = (ImageView)convertView.findViewById(R.id.iv_head2);
			
			holde.name1 = (TextView)convertView.findViewById(R.id.tv_name1);
			
			holde.name2 = (TextView)convertView.findViewById(R.id.tv_name2);
			
			holde.time = (TextView)convertView.findViewById(R.id.tv_time);
			
			holde.tip1 = (TextView)convertView.findViewById(R.id.tv_tip1);
			
			holde.tip2 = (TextView)convertView.findViewById(R.id.tv_tip2);
			
			holde.regard = (ImageView)convertView.findViewById(R.id.iv_regard);
			
			convertView.setTag(holde);
			
		}else{
			
			holde = (ViewHoldeGroup) convertView.getTag();
			
		}
		
		// A recycled view first gets the layout's own state back; each of the first four positions
		// then hides or relabels parts of it.
		holde.regard.setVisibility(View.VISIBLE);
		holde.image2.setVisibility(View.VISIBLE);
		holde.name2.setVisibility(View.VISIBLE);
		holde.tip2.setVisibility(View.VISIBLE);
		// Both tips are cleared, so only the positions that set a text show one.
		holde.tip1.setText("");
		holde.tip2.setText("");
		
		switch (position) {
	
		// Position 0 shows both users and hides only the regard icon, leaving both tips empty.
		case 0:
			
			holde.regard.setVisibility(View.INVISIBLE);
			
			break;
			
		// Position 1 is a single-user row: the second avatar, the second name, the second tip and
		// the regard icon are hidden, and the first tip gets a fixed text.
		case 1:
			
			holde.regard.setVisibility(View.INVISIBLE);
			
			holde.image2.setVisibility(View.INVISIBLE);
			
			holde.name2.setVisibility(View.INVISIBLE);
			
			holde.tip1.setText("发布了一个任务");
			
			holde.tip2.setVisibility(View.INVISIBLE);
			
			break;

		case 2:
			
			// Position 2 keeps every part visible and sets text only on the second tip.
			holde.tip2.setText("送了一份心意");
			
			break;
		// Position 3 hides the same parts as position 1 but puts a partly coloured string in the
		// first tip.
		case 3:
			
			holde.regard.setVisibility(View.INVISIBLE);
			
			holde.image2.setVisibility(View.INVISIBLE);
			
			holde.name2.setVisibility(View.INVISIBLE);
			
			holde.tip2.setVisibility(View.INVISIBLE);
			
			String str = "发出一个  邀请码  点击领取";
			
			SpannableStringBuilder style = new SpannableStringBuilder(str);
			
			// The span runs from index 6 up to but not including index 9, colouring in green the
			// three characters after the two spaces.
			style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			holde.tip1.setText(style);
			
			break;
			
		// Positions from 4 onward keep the reset state, with every part visible and both tips
		// empty.
		default:
			break;
		}
		
		// No extras are put in this intent, so BuddyGuyActivity receives no user id from these
		// rows.
		holde.image1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(mContext, BuddyGuyActivity.class);
				mContext.startActivity(intent);
				
			}
		});
		
		holde.image2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(mContext, BuddyGuyActivity.class);
				mContext.startActivity(intent);
				
			}
		});
		
		holde.tip1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A duration of 0 is Toast.LENGTH_SHORT. The text is the same for every row.
				Toast.makeText(mContext, "恭喜您，成功与换名加为好友！", 0).show();
				
				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the eight row views so that later binds skip findViewById.
	 */
	private class ViewHoldeGroup{
		
		ImageView image1;
		ImageView image2;
		TextView name1;
		TextView name2;
		TextView time;
		TextView tip1;
		TextView tip2;
		ImageView regard;
		
	}

}
