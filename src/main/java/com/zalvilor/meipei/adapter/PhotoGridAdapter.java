/*
 * Binds a list of album entries to a grid of thumbnails, each drawn with a checkbox whose
 * visibility follows a Boolean flag stored at the same position in a second list. The adapter
 * keeps both caller-owned lists by reference. A caller that changes a flag and refreshes the
 * adapter therefore sees the change on the next bind. Each cell is inflated once, and its views
 * are cached in a holder kept as the view's tag.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.UserAlbum;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	
	private List<UserAlbum> data;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Read at every position below data.size(), so this list must be at least as long as data or
	 * getView throws IndexOutOfBoundsException.
	 */
	private List<Boolean> isCheckStates;
	
	public PhotoGridAdapter(Context context,List<UserAlbum> data,List<Boolean> isCheckStates){
		this.data =data;
		this.isCheckStates = isCheckStates;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHoldeGroup holde = null;
		UserAlbum dataphoto = data.get(position);
		// A new cell is inflated and its views are looked up only once; recycled cells take their
		// holder back from the tag.
		if (convertview == null) {
			holde = new ViewHoldeGroup();
			convertview = mInflater.inflate(R.layout.photo_item,null);
			holde.photo = (ImageView)convertview.findViewById(R.id.iv_photo);
			holde.checkboxphoto = (CheckBox)convertview.findViewById(R.id.checkboxphoto);
			convertview.setTag(holde);
		}else{
			holde = (ViewHoldeGroup) convertview.getTag();
		}
		
		// INVISIBLE rather than GONE keeps the checkbox's space, so cells stay the same size
		// whether or not they are checked.
		if (isCheckStates.get(position)) {
			holde.checkboxphoto.setVisibility(View.VISIBLE);
		}else{
			holde.checkboxphoto.setVisibility(View.INVISIBLE);
		}
		// The entry's small-picture path is appended as the path query parameter of the download
		// endpoint. The image loader fetches it asynchronously into the cell with the shared
		// head-image options.
		imageLoader.displayImage("http://www.service.example/api/modules/picture/downloadPath?path="+dataphoto.getSmallPicture(), holde.photo,Configs.imageOptionsHead);
		return convertview; 
	}
	
	private class ViewHoldeGroup{
		ImageView photo;
		CheckBox checkboxphoto;
	}

}
