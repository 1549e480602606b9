/*
 * Shows the current account's own tasks in two stacked lists, pending and completed, and switches
 * to an empty-state message with an action button when both lists are empty. initData reads the
 * default account, registers a listener on the shared MessagePresenter and asks for the task list.
 * The listener's success callback rebuilds both lists and then calls isBlank to pick which views
 * show. Deleting a row goes through the presenter and comes back through the same listener, which
 * removes the row and lowers the pending count.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.dialog.ShareHelper;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的任务列表fragment
 */
public class TaskMineFragment extends BaseFragment {

    @Bind(R.id.btn_skip)
    protected Button btnSkip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_mine;
    }

    @Override
    public void initView(View rootView) {


    }

    @Bind(R.id.relativelayout)
    protected RelativeLayout layout;
    @Bind(R.id.tv_nodata)
    protected TextView tv_nodata;
    @Override
    public void initData() {
        // mAccount must be set before the fetch, because every row builder and isBlank read it.
        mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // Results do not come back as a return value; they arrive through the doFindMyTask
        // callbacks of mMessagePresenterListener.
        mMessagePresenter.doFindMyTask(0);
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.btn_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // The action depends on the button's current label, which isBlank sets; a label
                // matching neither case does nothing.
                switch (btnSkip.getText().toString()) {
                    case "新手指引":
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CHEATS);
                        break;
                    case "发布任务":
                        Bundle mbundle = new Bundle();
                        mbundle.putInt("type", 0);
                        mbundle.putLong("tid", 0);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.MALL, mbundle);
                        break;
                }
                break;
        }
    }

    @Bind(R.id.llytNoCompleteTask)
    protected LinearLayout llytNoCompleteTask;
    @Bind(R.id.llytCompleteTask)
    protected LinearLayout llytCompleteTask;
    @Bind(R.id.tvNoCompleteTask)
    protected TextView tvNoCompleteTask;
    @Bind(R.id.tvCompleteTask)
    protected TextView tvCompleteTask;
    @Bind(R.id.tvBlankFirst)
    protected TextView tvBlankFirst;
    @Bind(R.id.tvBlankSecond)
    protected TextView tvBlankSecond;

    /**
     * Chooses between the empty state and the two lists from the counters, so it must run after
     * they are updated. With both counters at 0 it shows the empty-state layout and hides the
     * headers and spacers. The message and button label depend on gender "0" or "1", and for
     * gender "1" also on level: levels "1" and "2" get the guide button, any other level gets the
     * publish button. Any other gender leaves the text and label unchanged.
     */
    private void isBlank() {
        if (noCompleteTastNum == 0 && completeTastNum == 0) {
            layout.setVisibility(View.VISIBLE);
            tvBlankFirst.setVisibility(View.GONE);
            tvBlankSecond.setVisibility(View.GONE);
            tvNoCompleteTask.setVisibility(View.GONE);
            tvCompleteTask.setVisibility(View.GONE);
            if (mAccount.getGender().equals("0")) {
                tv_nodata.setText("你还没有未被完成的任务，现在就去发布，获取免费礼品。\n男生为你完成任务后，就可直接成为你的闺蜜，且不受最多3名闺蜜的限制。");
                btnSkip.setText("发布任务");
            } else if (mAccount.getGender().equals("1")) {
                switch (mAccount.getLV()) {
                    case "1":
                    case "2":
                        tv_nodata.setText("你还不是男神，晋级到男神后就可以发布任务了");
                        btnSkip.setText("新手指引");
                        break;

                    default:
                        tv_nodata.setText("你还没有未被完成的任务，现在就去发布，获取免费礼品");
                        btnSkip.setText("发布任务");
                        break;
                }

            }
        } else {
            // Otherwise both headers show and each empty section gets its spacer; for example, 0
            // pending and 3 completed makes tvBlankFirst visible.
            tvNoCompleteTask.setVisibility(View.VISIBLE);
            tvCompleteTask.setVisibility(View.VISIBLE);
            if (noCompleteTastNum == 0) {
                tvBlankFirst.setVisibility(View.VISIBLE);
            }
            if (completeTastNum == 0) {
                tvBlankSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建未完成的任务
     */
    private View createNoCompleteTask(final TaskBean data) {
        // Inflated with a null parent, so the caller can add it to llytNoCompleteTask; the
        // layout's root params are therefore not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_task_mine, null);
        RoundImage ivHead = (RoundImage) view.findViewById(R.id.iv_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvTip1 = (TextView) view.findViewById(R.id.tv_tip1);
        TextView tvTip2 = (TextView) view.findViewById(R.id.tv_tip2);
        TextView btnFirst = (TextView) view.findViewById(R.id.btnRefresh);
        TextView btnSecond = (TextView) view.findViewById(R.id.btnDelete);
        // The avatar and name come from the logged-in account, not from the task.
        ivHead.setHeadUrl(mAccount.getIcon());
        tvName.setText(mAccount.getName());
        tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getLastTime())));
        tvTip1.setText("发布了任务,积分" + data.getIntegral());
        // A null or empty message hides tvTip2 with INVISIBLE rather than GONE, so the row keeps
        // its height.
        if (data.getMessage() == null || data.getMessage().equals("")) {
            tvTip2.setVisibility(View.INVISIBLE);
        } else {
            tvTip2.setText(data.getMessage());
        }
        ivHead.setOnClickListener(new View.OnClickListener() {// 头像点击

            @Override
            public void onClick(View v) {

            }
        });
        btnSecond.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 删除

                // The row view goes to the presenter along with the order id; doDelGoodTaskSuccess
                // removes whatever view it is given from llytNoCompleteTask.
                mMessagePresenter.doDelGoodTask(data.getOrderId(), view);

            }
        });
        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 刷新

            }
        });

        return view;


    }

    /**
     * 创建已经完成的任务
     */
    private View createCompleteTask(final TaskBean data) {
        // Builds a row the same way as createNoCompleteTask, from the same item layout, but
        // relabels the two buttons for sharing and viewing.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_task_mine, null);
        RoundImage ivHead = (RoundImage) view.findViewById(R.id.iv_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvTip1 = (TextView) view.findViewById(R.id.tv_tip1);
        TextView tvTip2 = (TextView) view.findViewById(R.id.tv_tip2);
        TextView btnFirst = (TextView) view.findViewById(R.id.btnRefresh);
        TextView btnSecond = (TextView) view.findViewById(R.id.btnDelete);
        ivHead.setHeadUrl(mAccount.getIcon());
        tvName.setText(mAccount.getName());
        tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getLastTime())));
        tvTip1.setText("发布了任务,积分" + data.getIntegral());
        if (data.getMessage() == null || data.getMessage().equals("")) {
            tvTip2.setVisibility(View.INVISIBLE);
        } else {
            tvTip2.setText(data.getMessage());
        }
        btnSecond.setText("分享");
        btnFirst.setText("查看");
        ivHead.setOnClickListener(new View.OnClickListener() {// 头像点击

            @Override
            public void onClick(View v) {

            }
        });
        btnSecond.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 分享
                // The share helper gets null as its second argument, so nothing from this task is
                // passed to it.
                ShareHelper.getInstance().init(getActivity(), null, true);
            }
        });
        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 查看

            }
        });

        return view;


    }

    /**
     * Each counter matches the number of rows in its container; isBlank decides the empty state
     * from these two counts.
     */
    private int noCompleteTastNum;
    private int completeTastNum;
    private Account mAccount;
    private MessagePresenter mMessagePresenter;
    /**
     * Created once with the fragment, so the same instance is given to addListener and
     * removeListener.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void doFindMyTaskStart() {

        }

        @Override
        public void doFindMyTaskSuccess(List<TaskBean> data) {
            // Each result replaces the rows and counts of an earlier one.
            llytNoCompleteTask.removeAllViews();
            llytCompleteTask.removeAllViews();
            noCompleteTastNum = 0;
            completeTastNum = 0;
            if (data != null) {


                List<TaskBean> noCompleteTask = new ArrayList<TaskBean>();
                List<TaskBean> completeTask = new ArrayList<TaskBean>();
                for (TaskBean item : data) {
                    // Only state 2 counts as completed; every other state value goes into the
                    // pending list.
                    if (item.getState() == 2) {
                        completeTask.add(item);
                    } else {
                        noCompleteTask.add(item);
                    }
                }

                // Each row added raises its counter by one.
                for (TaskBean item : noCompleteTask) {
                    View viewNoCompleTask = createNoCompleteTask(item);
                    llytNoCompleteTask.addView(viewNoCompleTask);
                    noCompleteTastNum++;
                }
                for (TaskBean item : completeTask) {
                    View viewCompleTask = createCompleteTask(item);
                    llytCompleteTask.addView(viewCompleTask);
                    completeTastNum++;
                }
            }

            // This runs even when data is null, with both counts then 0.
            isBlank();
        }

        @Override
        public void doFindMyTaskFail() {

        }

        @Override
        public void doDelGoodTaskStart() {

        }

        @Override
        public void doDelGoodTaskSuccess(View view) {
            Helper.showMsg(getActivity(), "删除成功");
            // Only the pending list is changed, because delete is wired only on pending rows. The
            // counter drops by one to stay in step with the rows; for example, 1 pending and 0
            // completed becomes 0 and 0, and isBlank then shows the empty state.
            llytNoCompleteTask.removeView(view);
            noCompleteTastNum--;
            isBlank();
        }

        @Override
        public void doDelGoodTaskFail() {

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if initData never ran, and then there is no listener to remove.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        // The listener is removed first, so callbacks stop before the bound view fields are set to
        // null.
        ButterKnife.unbind(this);
    }


}
