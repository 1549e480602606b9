/*
 * Caches one row's views for CommonAdapter. get either inflates the layout and tags its root with
 * a new holder, or takes the holder back off a recycled row's tag and updates its position.
 * getView finds each child once by id and remembers it in mViews; the set methods use it to fill
 * image views.
 */
package com.teldalin.meipei.view.imageswitch;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldalin.meipei.App;

/**
 * CommonAdapter 每一项的控件缓存：布局只在第一次 inflate，之后按 id 复用找到的控件
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row view is recycled.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则取回它上面的 ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Assumes every recycled convertView was created by this class with the same layoutId; any
        // other tag would make this cast fail.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * 通过控件的 id 获取控件，没有则先查找再缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A null result from findViewById is stored as well, so it is looked up again next
            // time.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 显示本地图片，url 为文件路径（也接受 http:// 等带协议的地址）
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        String uri = url.contains("://") ? url : "file://" + url;
        App.imageLoader.displayImage(uri, view);
        return this;
    }
}
