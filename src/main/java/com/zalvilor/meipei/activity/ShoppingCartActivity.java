/*
 * Cart screen that sets its title, hides the right title view and shows a list through
 * ShopcarAdapter; the back arrow closes it. The item list and the checked map are built once in
 * onCreate, and the adapter is attached after that.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.ShopcarAdapter;
import com.zalvilor.meipei.model.ShopcarItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_shopping_cart)
public class ShoppingCartActivity extends BaseActivity {
    @ViewInject(R.id.tv_right_view)
    TextView rightTitleView;
    @ViewInject(R.id.tv_title_view)
    TextView titleView;
    @ViewInject(R.id.list)
    ListView cartList;

    private List<ShopcarItem> cartItems;
    // 选中 记录
    private Map<Integer, Boolean> checkedMap;
    private ShopcarAdapter cartAdapter;
    private boolean firstLoad = true;
    private int pageIndex = 1;


    public void initTitle() {
        rightTitleView.setVisibility(View.INVISIBLE);
        titleView.setText("购物车");
    }

    @OnClick({R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede initTitle, which writes to the injected title views.
        ViewUtils.inject(this);
        initTitle();

        // Each pass adds one list entry and one checked flag keyed by its index. With count 8, the
        // map holds keys 0 to 7, all false, matching list positions 0 to 7.
        int count = 8;
        cartItems = new ArrayList<ShopcarItem>();
        checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < count; i++) {
            ShopcarItem item = null;
            cartItems.add(item);
            checkedMap.put(i, false);
        }
        // The adapter is attached only after the loop, so it receives all eight entries at once.
        cartAdapter = new ShopcarAdapter(this, cartItems);
        cartList.setAdapter(cartAdapter);
    }
}
