/*
 * Lists orders, with each row showing the total price and one sub-view per good built by
 * createProductView. Instead of recycling convertView, it keeps every inflated row in a map keyed
 * by position and returns that same view whenever the position comes back. Each call clears the
 * row's product container and rebuilds it from the current order, so a cached view still shows the
 * current data.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.MyOrder.DataEntity.OrderListEntity;
import com.zalvilor.meipei.model.MyOrder.DataEntity.OrderListEntity.GoodListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc：我的订单列表适配器
 */

public class OrderAdapter extends BaseAdapter {

    /**
     * Holds one view per position ever shown and is never cleared, so it grows to the number of
     * distinct positions bound.
     */
    private Map<Integer, View> map;
    private Context context;
    private List<OrderListEntity> dataList;
    /**
     * Shared across calls, and points to the holder of the row bound most recently.
     */
    private ViewHolder holder;

    public OrderAdapter(Context context, List<OrderListEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        map = new HashMap<Integer, View>();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is ignored. The map decides reuse, so a position always gets back the view
        // it had before.
        if (map.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder();
            holder.linearProduct = (LinearLayout) view.findViewById(R.id.linear_product);
            holder.state = (TextView) view.findViewById(R.id.txv_status);
            holder.totalPrice = (TextView) view.findViewById(R.id.tv_total_price);

            view.setTag(holder);

            map.put(position, view);
        } else {
            view = map.get(position);
            holder = (ViewHolder) view.getTag();
        }
        final OrderListEntity order = dataList.get(position);

        // Concatenating with "" turns the total into text whatever its numeric type.
        holder.totalPrice.setText(order.getOrderTotalPrice() + "");

        // Old product views are removed first so they do not pile up when a cached row is bound
        // again.
        holder.linearProduct.removeAllViews();
        List<GoodListEntity> products = order.getGoodList();
        if (products != null) {
            for (GoodListEntity product : products) {
                View view1 = createProductView(product);
                holder.linearProduct.addView(view1);
            }
        }
        return view;
    }

    /**
     * 创建商品View
     */
    private View createProductView(GoodListEntity product) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, null);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_good_pic);
        TextView tvName = (TextView) view.findViewById(R.id.tv_good_name);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_good_price);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_good_num);

        // The picture is requested by picSysid through the shared image loader.
        Configs.imageLoader.displayImage("http://www.appbackend.example/api/modules/picture/downloadSmallPic/" + product.getPicSysid(), ivPic);
        tvName.setText(product.getGoodName());
        // The price gets a yen-sign prefix, so 12.5 shows as "￥12.5".
        tvPrice.setText("￥" + product.getPrice());
        tvNum.setText(product.getNum() + "");
        return view;
    }

    private class ViewHolder {
        LinearLayout linearProduct;
        TextView state;
        TextView totalPrice;
    }

}
