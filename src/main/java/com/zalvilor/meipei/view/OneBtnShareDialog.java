/*
 * Builds a share-target picker dialog with a grid of six fixed icon-and-title entries and a cancel
 * button, using a custom theme. Tapping an entry passes its grid index to the listener given to
 * setLisenner, then dismisses the dialog unless it is the last entry. The cancel button only
 * dismisses. Callers map choices by the order of the icon and title arrays.
 */
package com.zalvilor.meipei.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.teldalin.meipei.R;

/**
 * 分享dialog自定义
 */
public class OneBtnShareDialog extends Dialog {
	   public OneBtnShareDialog(Context context) {
	       super(context);
	   }

	   public OneBtnShareDialog(Context context, int theme) {
	       super(context, theme);
	    }
	   /**
	    * Helper class for creating a custom dialog
	    */
	   public static class Builder {
	       Context context;
	       /**
	        * Called from every entry click, so set it before the dialog is shown.
	        */
	       onItemSelectedLisenner listener;

	       public Builder(Context context) {
	           this.context = context;
	       }

	       public Builder setLisenner(onItemSelectedLisenner l) {
	           this.listener=l;
	           return this;
	       }

	       /**
	        * Create the custom dialog
	        */

	       public OneBtnShareDialog  create() {
	           // Icons and titles are parallel arrays: index 0 to 5 pairs each icon with the title
	           // in the same slot. Both must keep the same length, because getCount reads only the
	           // icon array.
	           final int[] buttons={R.drawable.fx_weixin,R.drawable.fx_pengyouquan,
	        		   R.drawable.fx_qq,R.drawable.fx_sina,R.drawable.fx_qzone,R.drawable.fx_pyqq};
	           final String[] t={"微信好友","微信朋友圈","QQ好友","新浪微博","QQ空间","我的佩友"};
	           // instantiate the dialog with the custom Theme
	           final LayoutInflater inflater = LayoutInflater.from(context);
	           final OneBtnShareDialog dialog = new OneBtnShareDialog(context,R.style.ShareDialog);

	           View layout = inflater.inflate(R.layout.share_win,null);

	           final GridView shared_twokeyshare_grdw=(GridView) layout.findViewById(R.id.gv_share);
	           shared_twokeyshare_grdw.setAdapter(new BaseAdapter() {
	               @Override
	               public View getView(final int position, View convertView, ViewGroup parent) {
	                   // A reused convertView gets the icon, title and position of the item it now
	                   // shows.
	                   if (convertView == null) {
	                       // Inflated with no parent; the grid supplies the item's layout
	                       // parameters when it adds the view.
	                       convertView = inflater.inflate(R.layout.share_item, null);
	                   }
	                   TextView tv = (TextView)convertView.findViewById(R.id.tv_title);
	                   Drawable dr = context.getResources().getDrawable(buttons[position]);
	                   tv.setCompoundDrawablesWithIntrinsicBounds(null,dr,null,null);
	                   tv.setText(t[position]);
	                   // A new click listener is set on every bind, so a recycled view reports the
	                   // position it now shows, not the one it was first made for.
	                   tv.setOnClickListener(new View.OnClickListener() {
	                       public void onClick(View v) {
	                           // The listener runs before dismiss, while the dialog is still
	                           // showing.
	                           listener.onItemSelected(position);
	                           // the last item keeps the dialog open
	                           if(position!=5) dialog.dismiss();
	                       }
	                   });
	                   return convertView;
	               }

	               @Override
	               public long getItemId(int position) {
	                   return position;
	               }

	               @Override
	               public Object getItem(int position) {
	                   // Returns the drawable resource id as a boxed Integer, not a Drawable.
	                   return buttons[position];
	               }

	               @Override
	               public int getCount() {
	                   return buttons.length;
	               }
	           });

	           Button shared_twokeyshare_cancel_btn=(Button)
	        		   layout.findViewById(R.id.tv_cancel);
	           shared_twokeyshare_cancel_btn.setOnClickListener(new View.OnClickListener() {
	               @Override
	               public void onClick(View v) {
	                   dialog.dismiss();
	               }
	           });

	           // Content fills the window both ways; its size on screen also depends on the
	           // ShareDialog theme.
	           dialog.setContentView(layout, new ViewGroup.LayoutParams(
	                   ViewGroup.LayoutParams.FILL_PARENT,
	                   ViewGroup.LayoutParams.FILL_PARENT));
	           return dialog;
	        }
	   }
	   
	   /**
		 * 自定义onItemSelectedLisenner接口
	     */
	   public interface onItemSelectedLisenner{
	       /**
	        * Receives the index, 0 to 5, of the tapped entry.
	        */
	       public void onItemSelected(int position);
	   }

}
