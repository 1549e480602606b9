/*
 * Binds order records to rows whose look depends on the record's type code. Types 1, 4 and 5 hide
 * the whole row. Types 2, 6 and 7 show the total and one product view, built by looking up a gift
 * through MindHelper by the order's money value. Type 3 shows a product view filled straight from
 * the order. Each product view is inflated on demand and replaces whatever the product container
 * held.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.MyOrderListRecyclerHolder;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.utils.litepal.MindHelper;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MyOrderListAdapter extends BaseRecyclerViewAdapter<MyOrderListRecyclerHolder, MyOrderBean> {

    private Context mContext;
    /**
     * Holds the product view most recently built in onBindItemViewData, and each bind overwrites
     * it before adding it.
     */
    private View view;

    public MyOrderListAdapter(Context context, List<MyOrderBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected MyOrderListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected MyOrderListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected MyOrderListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_my_order, parent, false);
        return new MyOrderListRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(MyOrderListRecyclerHolder holder, MyOrderBean data, int dataPosition) {

        //复用的条目可能之前被隐藏过
        holder.linearAll.setVisibility(View.VISIBLE);
        // A type with no case keeps the row visible and does not set the price or product views.
        switch (data.getType()) {

            case 1:
                holder.linearAll.setVisibility(View.GONE);
                break;
            case 2:
                holder.totalPrice.setText(data.getMoney() + "");
                // Clearing first keeps exactly one product view in a recycled row.
                holder.linearProduct.removeAllViews();
                view = createProductView(data.getMoney(), data.getNum());
                holder.linearProduct.addView(view);
                break;
            case 3:
                holder.totalPrice.setText(data.getMoney() + "");
                holder.linearProduct.removeAllViews();
                view = createProductView(data);
                holder.linearProduct.addView(view);
                break;
            case 4:
                holder.linearAll.setVisibility(View.GONE);
                break;
            case 5:
                holder.linearAll.setVisibility(View.GONE);
                break;
            case 6:
                holder.totalPrice.setText(data.getMoney() + "");
                holder.linearProduct.removeAllViews();
                view = createProductView(data.getMoney(), data.getNum());
                holder.linearProduct.addView(view);
                break;
            case 7:
                holder.totalPrice.setText(data.getMoney() + "");
                holder.linearProduct.removeAllViews();
                view = createProductView(data.getMoney(), data.getNum());
                holder.linearProduct.addView(view);
                break;
        }
    }

    /**
     * 按金额创建商品view
     */
    private View createProductView(double num, int number) {
        // Inflated with no parent, so the root's layout attributes are ignored until the view is
        // added to linearProduct.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_my_order_product, null);

        ImageView pic = (ImageView) view.findViewById(R.id.iv_good_pic);
        TextView name = (TextView) view.findViewById(R.id.tv_good_name);
        TextView price = (TextView) view.findViewById(R.id.tv_good_price);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_good_num);

        // The money is turned into a string with String.valueOf, so 5.0 becomes "5.0", and that
        // string is the lookup key. The name, price and picture come from the gift that is found,
        // and only the count comes from the order.
        MindBean mindBean = MindHelper.getMindByMoney(String.valueOf(num));
        App.imageLoader.displayImage(App.getImageUrl()+"/"+mindBean.getMindPic(), pic, App.imageOptionsHead);
        name.setText(mindBean.getMindName());
        price.setText("￥"+mindBean.getMindPrice());
        tv_num.setText(number+"");

        return view;
    }

    private View createProductView(MyOrderBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_my_order_product, null);

        ImageView pic = (ImageView) view.findViewById(R.id.iv_good_pic);
        TextView name = (TextView) view.findViewById(R.id.tv_good_name);
        TextView price = (TextView) view.findViewById(R.id.tv_good_price);
        TextView num = (TextView) view.findViewById(R.id.tv_good_num);

        // This variant shows the order's type code as the product name, with the order's own money
        // and count, and does no gift lookup and shows no picture.
        name.setText(bean.getType()+"");


        price.setText("￥"+bean.getMoney());
        num.setText(bean.getNum()+"");

        return view;
    }


    /**
     * Header and footer holders only wrap the given view in the adapter's holder type.
     */
    class HeaderHolder extends MyOrderListRecyclerHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    class FooterHolder extends MyOrderListRecyclerHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
