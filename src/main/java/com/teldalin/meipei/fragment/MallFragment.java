/*
 * Shows a goods mall screen with up to four category tabs and swaps a goods list into one shared
 * container for whichever tab is chosen. initView reads the type and tid arguments, sets the title
 * and marks the first tab as selected. initData requests the category list from the server. On
 * success the categories fill mData and label the tabs, and a simulated tap on the first tab runs
 * onClick, which hides the current list and shows, or creates once under a fixed tag, the list for
 * the tapped category. mData, fragment and manager are the shared state linking these steps, so
 * tab taps do nothing until categories have arrived.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodTypeBean;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.utils.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment{

    /**
     * tid comes from the arguments in initView and is passed unchanged to every goods list this
     * fragment creates.
     */
    private long tid;
    @Bind(R.id.iv_right_view)
    protected ImageView ivRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;

    @Bind(R.id.tv_home)
    protected TextView tvHome;
    @Bind(R.id.view_home)
    protected View viewHome;

    @Bind(R.id.tv_hot)
    protected TextView tvHot;
    @Bind(R.id.view_hot)
    protected View viewHot;
    @Bind(R.id.rlyt_hot)
    protected RelativeLayout rlytHot;

    @Bind(R.id.tv_topic)
    protected TextView tvTopic;
    @Bind(R.id.view_topic)
    protected View viewTopic;

    @Bind(R.id.tv_nearby)
    protected TextView tvNearby;
    @Bind(R.id.view_nearby)
    protected View viewNearby;
    @Bind(R.id.rlyt_nearby)
    protected RelativeLayout rlytNearby;

    @Bind(R.id.tv_task)
    protected TextView tvTask;
    @Bind(R.id.view_task)
    protected View viewTask;
    @Bind(R.id.rl_task)
    protected RelativeLayout rlTask;

    @Bind(R.id.tv_selection)
    protected TextView tvSelection;
    @Bind(R.id.view_selection)
    protected View viewSelection;
    @Bind(R.id.rlyt_selection)
    protected RelativeLayout rlytSelection;

    @Bind(R.id.frag_good)
    protected FrameLayout fragGood;

    /**
     * Categories in tab order: index 0 to 3 feed tvHome, tvHot, tvTopic and tvNearby, both for
     * labels and for the typeId of each list. Empty until the request succeeds.
     */
    protected List<GoodTypeBean> mData=new ArrayList<>();

    /**
     * Read from the "type" argument; values 0 and 1 set the title, and the value is also forwarded
     * to each goods list.
     */
    private int type;
    /**
     * Stays 1 in this class and is handed to every GoodsFragment it creates.
     */
    private int flag=1;

    /**
     * The activity's support fragment manager, set in initView, so the tags Good1 to Good4 are
     * looked up at activity level.
     */
    private FragmentManager manager;
    /**
     * The goods list currently shown; onClick hides it before showing the next one.
     */
    private Fragment fragment;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivRightView.setImageResource(R.mipmap.icon_top_search);

        ivLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        //右侧，点击进入商品搜索
        ivRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SEARCH_GOODS);
            }
        });

        // The search listener above stays attached, but the icon is hidden, along with the task
        // and selection tabs, so none of them can be tapped.
        ivRightView.setVisibility(View.GONE);
        rlTask.setVisibility(View.GONE);
        rlytSelection.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initView(View layout) {
        // getArguments must not be null here or this line throws; missing keys read as 0.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        tid = bundle.getLong("tid");

        // Only types 0 and 1 set a title; any other value keeps the layout's text.
        switch (type) {
            case 0:
            case 1:
                tvTitleView.setText(R.string.title_nanguimi);
                break;
        }
        manager= getActivity().getSupportFragmentManager();

        // Applies the same selected look that onClick gives tv_home, so the first tab appears
        // chosen before any data arrives.
        resetTabBtn();
        viewHome.setVisibility(View.VISIBLE);
        tvHome.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initData() {
        lazyLoad();
    }

    @Override
    public void initListener() {

    }

    /**
     * 切换商品分类标签页，每个分类的列表只创建一次
     */
    @OnClick({R.id.tv_home, R.id.tv_hot, R.id.tv_topic, R.id.tv_nearby,R.id.tv_task})
    @Override
    public void onClick(View view) {

        // The transaction begins before the guard below; if the guard fails it is never committed,
        // so this hide is dropped and the current list stays visible.
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
        }
        // Tab clicks do nothing until the categories have loaded, nor on a tab the server sent no
        // category for (tabs 0 to 3 read mData at their own index below).
        int index = view.getId() == R.id.tv_hot ? 1 : view.getId() == R.id.tv_topic ? 2 : view.getId() == R.id.tv_nearby ? 3 : 0;
        if (mData.size() > index) {
        resetTabBtn();

        switch (view.getId()) {
            case R.id.tv_home:
                viewHome.setVisibility(View.VISIBLE);
                tvHome.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                // Looking up the tag first reuses a list made by an earlier tap, so each
                // category's list is built once and keeps its own state across switches.
                fragment = manager.findFragmentByTag("Good1");
                if (fragment == null) {
                    fragment = GoodsFragment.newInstance(mData.get(0).getTypeId(), flag, type, tid);
                    transaction.add(R.id.frag_good, fragment, "Good1");
                }
                break;
            case R.id.tv_hot:
                viewHot.setVisibility(View.VISIBLE);
                tvHot.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                fragment = manager.findFragmentByTag("Good2");
                if (fragment == null) {
                    fragment = GoodsFragment.newInstance(mData.get(1).getTypeId(), flag, type, tid);
                    transaction.add(R.id.frag_good, fragment, "Good2");
                }
                break;
            case R.id.tv_topic:
                viewTopic.setVisibility(View.VISIBLE);
                tvTopic.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                fragment = manager.findFragmentByTag("Good3");
                if (fragment == null) {
                    fragment = GoodsFragment.newInstance(mData.get(2).getTypeId(), flag, type, tid);
                    transaction.add(R.id.frag_good, fragment, "Good3");
                }
                break;
            case R.id.tv_nearby:
                viewNearby.setVisibility(View.VISIBLE);
                tvNearby.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                fragment = manager.findFragmentByTag("Good4");
                if (fragment == null) {
                    fragment = GoodsFragment.newInstance(mData.get(3).getTypeId(), flag, type, tid);
                    transaction.add(R.id.frag_good, fragment, "Good4");
                }
                break;
            // tv_task assigns no new fragment, so the transaction hides and then re-shows the
            // current list.
            case R.id.tv_task:
                viewTask.setVisibility(View.VISIBLE);
                tvTask.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                break;
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commitAllowingStateLoss lets the switch proceed even after the activity has saved its
        // state, such as when the network callback arrives late; such a change can be lost if the
        // state is later restored.
        transaction.show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Sets every indicator to INVISIBLE, which keeps its layout space, and every label to black;
     * callers then highlight exactly one tab.
     */
    private void resetTabBtn() {

        viewHome.setVisibility(View.INVISIBLE);
        viewHot.setVisibility(View.INVISIBLE);
        viewTopic.setVisibility(View.INVISIBLE);
        viewNearby.setVisibility(View.INVISIBLE);
        viewTask.setVisibility(View.INVISIBLE);
        viewSelection.setVisibility(View.INVISIBLE);

        tvHot.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvHome.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvNearby.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvTask.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvSelection.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvTopic.setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    private void lazyLoad() {
        // Discards any earlier categories before they are requested again.
        mData.clear();
        if (!mData.isEmpty()) {
            tvHome.setText(mData.get(0).getTypeName());
            tvHot.setText(mData.get(1).getTypeName());
            tvTopic.setText(mData.get(2).getTypeName());
            tvNearby.setText(mData.get(3).getTypeName());
        }

        initGoodCategory();
    }

    private void initGoodCategory() {
        // The anonymous TypeToken subclass preserves the generic ArrayList<GoodTypeBean> type at
        // runtime, so JsonParser can produce a typed list.
        Type listTypeToken = new TypeToken<ArrayList<GoodTypeBean>>() {
        }.getType();
        Protocol.getInstance().findGoodsAllType(this, new OkCallback<List<GoodTypeBean>>(new JsonParser(null, listTypeToken)) {
            @Override
            public void onSuccess(int httpResponseCode, List<GoodTypeBean> goodTypeBean) {


                // Replacing rather than appending leaves one copy of each category if the load
                // runs again.
                mData.clear();
                mData.addAll(goodTypeBean);

                // Only the tabs that have a returned category get a label.
                if (mData.size() > 0) tvHome.setText(mData.get(0).getTypeName());
                if (mData.size() > 1) tvHot.setText(mData.get(1).getTypeName());
                if (mData.size() > 2) tvTopic.setText(mData.get(2).getTypeName());
                if (mData.size() > 3) tvNearby.setText(mData.get(3).getTypeName());
                // The simulated tap runs onClick for tv_home, which creates or shows the first
                // list; with zero categories the guard there makes it do nothing.
                tvHome.performClick();

            }

            @Override
            public void onFailure(Throwable e, int code, String errMessage) {
                // The cancel is posted to the UI thread, so it works whichever thread delivers the
                // failure.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().cancel();
                    }
                });
                XLog.debug("onFailure");

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no tab or label code may run until the
        // views are bound again.
        ButterKnife.unbind(this);
    }
}
