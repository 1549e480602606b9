/*
 * Shows the user's shipping addresses and works in one of two modes chosen at launch. Without
 * intent extras it is a management list: tapping an entry opens AddGoodsAddrActivity to edit it,
 * and the right title text opens the same screen to add one. With any extras it is a picker that
 * writes the chosen AddressBean back into those extras and returns RESULT_OK. Loading, setting a
 * default and deleting all go through the MessagePresenter. Its results arrive on the listener
 * registered in initData and removed in onDestroy, and each successful change reloads the list.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.SelectGoodsAddrAdapter;
import com.teldalin.meipei.adapter.viewHolders.SelectGoodsAddrListRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsAddrActivity extends BaseActivitySpecial {

    private SelectGoodsAddrAdapter mAdapter;
    private List<AddressBean> mDatas;
    private MessagePresenter mMessagePresenter;

    /**
     * True means tapping an entry edits it; initView sets it to false when the activity was
     * started with extras, which switches to selection mode.
     */
    private boolean isModify = true;//判断选择收货时没有传值选择收货地址界面

    @Bind(R.id.tv_right_view)
    protected TextView tvRight;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeft;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitle;

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;//收货地址列表

    /**
     * Receives callbacks from the presenter; only the three success methods act, and the start and
     * fail methods are empty.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoAddressListStart() {
        }

        @Override
        public void DoAddressListSuccess(List<AddressBean> addressBeanList) {
            // A null list leaves the shown entries unchanged and shows a no-data toast instead.
            if (addressBeanList != null) {
                mAdapter.notifyDataSetChanged(false, addressBeanList);
            } else {
                Helper.showMsg(SelectGoodsAddrActivity.this, "无数据");
            }
        }

        @Override
        public void DoAddressListFail() {

        }

        @Override
        public void DoDefaultAddressStart() {

        }

        @Override
        public void DoDefaultAddressSuccess() {
            Helper.showMsg(SelectGoodsAddrActivity.this, "设置成功");
            // Fetches the list again so the displayed default matches the change.
            mMessagePresenter.doAddressList();
        }

        @Override
        public void DoDefaultAddressFail() {

        }

        @Override
        public void DoDeleteAddressStart() {

        }

        @Override
        public void DoDeleteAddressSuccess() {
           Helper.showMsg(SelectGoodsAddrActivity.this, "删除成功");
            // Reloads so the deleted entry disappears once the fresh list arrives.
            mMessagePresenter.doAddressList();
        }

        @Override
        public void DoDeleteAddressFail() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife.bind must fill the view fields before initView uses
        // them, and initData must create mAdapter before initListener attaches handlers to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_goods_addr);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.select_address_add);
        tvTitle.setText(R.string.title_fragment_select_address);

        Bundle bundle = getIntent().getExtras();
        // Any extras at all, whatever they contain, switch the screen to picker mode and replace
        // the title set just above.
        if (bundle != null){
            tvTitle.setText("选择收货地址");
            isModify = false;
        }
    }

    private void initData() {
        // mDatas starts empty; the list is filled later by DoAddressListSuccess after onResume
        // calls doAddressList.
        mDatas = new ArrayList<>();
        mAdapter = new SelectGoodsAddrAdapter(this, mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(this, 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh gestures are off, so the list changes only through presenter reloads.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // Registering here, before onResume runs, makes sure the first doAddressList result has a
        // listener to receive it.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    private void initListener() {
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<AddressBean, SelectGoodsAddrListRecyclerHolder>() {
            @Override
            public void onClick(View v, final AddressBean entity, SelectGoodsAddrListRecyclerHolder holder) {
                switch (v.getId()) {
                    // The set-default and delete buttons inside a row send that row's address ID
                    // to the presenter, and the results come back through DoDefaultAddressSuccess
                    // or DoDeleteAddressSuccess.
                    case R.id.tv_addr_set:
                        mMessagePresenter.doDefaultAddress(entity.getAddressId());
                        break;
                    case R.id.tv_addr_delect:
                        mMessagePresenter.doDeleteAddress(entity.getAddressId());
                        break;

                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<AddressBean, SelectGoodsAddrListRecyclerHolder>() {
            @Override
            public void onItemClick(View v, AddressBean entity, SelectGoodsAddrListRecyclerHolder holder) {
                if(isModify){
                    Bundle bundle = new Bundle();
                    // Edit mode passes type "updata" together with the entity, while the add
                    // button in onClick passes type "add" with no entity.
                    bundle.putString("type", "updata");
                    bundle.putSerializable("addressBean", entity);
                    Helper.starAct(SelectGoodsAddrActivity.this, AddGoodsAddrActivity.class, bundle);
                }else{
                    // Picker mode reuses the launching intent, so the caller gets its own extras
                    // back with addressBean added. The bundle is non-null here because isModify is
                    // false only when extras existed.
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    bundle.putSerializable("addressBean", entity);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onLongClick(View v, AddressBean entity, SelectGoodsAddrListRecyclerHolder holder) {

            }
        });
    }

    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                this.finish();
                break;
            case R.id.tv_right_view:
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                Helper.starAct(SelectGoodsAddrActivity.this, AddGoodsAddrActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses that were added or edited in
        // AddGoodsAddrActivity when the user returns.
        mMessagePresenter.doAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter!=null){
            // Removing the listener stops the presenter from calling back into this destroyed
            // activity.
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
