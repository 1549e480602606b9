/*
 * Shows the logged-in user's orders as a paged, pull-to-refresh list. onCreate injects the views,
 * then initTitleBar sets the title and opens a loading dialog. initView then builds the adapter
 * over orderList, wires the refresh and load-more handlers and requests page 1. Each loadOrders
 * reply either replaces or extends orderList and sets whether more pages can be pulled. Every
 * reply resets both pull indicators and the dialog.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.OrderAdapter;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MyOrder;
import com.zalvilor.meipei.util.JsonParser;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * 我的订单列表
 */
@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity{
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    @ViewInject(R.id.list_order)
    private XListView listView;

    /**
     * Created in initView and handed to the adapter, which reads it in place.
     */
    private List<MyOrder.DataEntity.OrderListEntity> orderList;
    private OrderAdapter orderAdapter;

    private int curPage = 1;
    /**
     * True until the first successful page lands and again after each refresh, so that reply
     * clears the old orders.
     */
    private boolean isRefreshing = true;

    private void initView(){
        orderList = new ArrayList<MyOrder.DataEntity.OrderListEntity>();
        orderAdapter = new OrderAdapter(this, orderList);
        listView.setAdapter(orderAdapter);
        // Load-more stays off until a reply shows that more pages exist.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it.
                curPage++;
                loadOrders();
            }

            @Override
            public void onRefresh() {
                curPage = 1;
                isRefreshing = true;
                loadOrders();
            }
        });
        loadOrders();
    }

    private void loadOrders(){
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/orderList";
        client.setParam("userSysId", "");
        client.setParam("orderType", "");
        // orderState is fixed at "12", and orders are filtered by the current user's sysId as the
        // paying user.
        client.setParam("orderState", "12");
        client.setParam("paymentUserSysId", UserManager.getUser().getSysId());
        client.setParam("pageSize", "10");
        client.setParam("curpage", Integer.toString(curPage));
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null result counts as a failed fetch and only shows a message, leaving the
                // list as it was.
                MyOrder order = JsonParser.parse(responseInfo.result, MyOrder.class);
                if(order!=null){
                    if(order.getCode().equals("200")){
                        if(order.getData() != null){
                            if(isRefreshing){
                                orderList.clear();
                                isRefreshing = false;
                            }
                            orderList.addAll(order.getData().getOrderList());
                            orderAdapter.notifyDataSetChanged();
                            // Same full-page test, a total that is a multiple of 10: for example,
                            // 10 orders with pageSum 2 turn load-more on. A total of 4 orders
                            // turns it off whatever pageSum says.
                            if(orderList.size()%10==0){
                                if(order.getData().getPageSum() > curPage)
                                    listView.setPullLoadEnable(true);
                                else
                                    listView.setPullLoadEnable(false);
                            }
                            else{
                                listView.setPullLoadEnable(false);
                            }
                        }
                        else{
                            // A null data block hides the list even when earlier pages are already
                            // on screen.
                            ToastUtil.showToast(OrderActivity.this, "暂无订单列表");
                            listView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        ToastUtil.showToast(OrderActivity.this, order.getMessage());
                        listView.setVisibility(View.INVISIBLE);
                    }
                }
                else{
                    Helper.showMsg(OrderActivity.this, R.string.get_failure);
                }
                // The indicators and the dialog opened in initTitleBar are reset on every success
                // path, the null-parse one included.
                listView.stopRefresh();
                listView.stopLoadMore();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Helper.showMsg(OrderActivity.this, R.string.get_failure);
                listView.stopRefresh();
                listView.stopLoadMore();
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    public void initTitleBar(){
        titleView.setText("我的订单");
        rightView.setVisibility(View.INVISIBLE);
        // Opened before initView sends the first request; both loadOrders callbacks dismiss it.
        LoadingDialog.getInstance().show(context, "加载中，请稍候...", true);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Must follow injection because it writes to injected views, and must precede initView so
        // the dialog is up before the first request.
        initTitleBar();
        initView();
    }
}
