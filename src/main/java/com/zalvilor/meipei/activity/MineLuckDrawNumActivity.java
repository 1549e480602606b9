/*
 * Shows the current user's lottery numbers, grouped by activity, in an expandable list, and lets
 * the user share the current draw. onCreate injects views, sets the title, then initList builds
 * the adapter over activityList and calls loadLottery. loadLottery fetches every entry in one
 * request, fills activityList and keeps the response's data in lotteryData. The share button
 * builds its link from lotteryData, so sharing works only after a successful load that returned a
 * draw id.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.zalvilor.meipei.adapter.MineLuckNumExpListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MyLottery;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.util.ShareSweepstakeHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 我的抽奖号码
 */
@ContentView(R.layout.activity_mine_luck_draw_num)
public class MineLuckDrawNumActivity extends BaseActivity{
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    @ViewInject(R.id.expListView)
    private ExpandableListView expListView;

    private MineLuckNumExpListAdapter adapter;
    private List<MyLottery.DataEntity.ActivitylistEntity> activityList;
    /**
     * Draw details from the last successful response; it stays null until then, and the share
     * button checks for that.
     */
    private MyLottery.DataEntity lotteryData;



    private void initTitle() {
        titleView.setText("我的抽奖号");
        rightView.setVisibility(View.INVISIBLE);
    }

    private void initList() {
        activityList = new ArrayList<>();
        adapter = new MineLuckNumExpListAdapter(context, activityList);
        expListView.setAdapter(adapter);
        loadLottery();
    }

    /**
     * Posts one request for the user's lotteries and shows a loading dialog when it starts. On
     * success it fills the list or shows a message for an empty list, a server error or an
     * unparseable reply.
     */
    private void loadLottery() {
        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/myLottery";
        httpClient.setParam("userId", UserManager.getUser().getUserId());
        // Asks for Integer.MAX_VALUE entries on page 1, so every number arrives in a single page
        // and no load-more handling is needed.
        httpClient.setParam("pageSize", Integer.toString(Integer.MAX_VALUE));
        httpClient.setParam("curpage", "1");
        httpClient.post(url, new xResopnse() {
            @Override
            public void onFailure(HttpException exception, String strMsg) {
            }

            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(context, "正在加载，请稍等...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MyLottery myLottery = JsonUtil.parseObject(responseInfo.result, MyLottery.class);
                if (myLottery != null) {
                    if (myLottery.getCode().equals("200")) {
                        if (myLottery.getData() != null) {
                            // Stored even when the activity list is empty, so the share button can
                            // still use the draw's id and link.
                            lotteryData = myLottery.getData();
                            if (!myLottery.getData().getActivitylist().isEmpty()) {
                                activityList.addAll(myLottery.getData().getActivitylist());
                                // Expands the first group so its numbers are visible without a
                                // tap; this runs only when the list is not empty, so group 0
                                // exists.
                                expListView.expandGroup(0);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(context, "您还没获得抽奖号");
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, myLottery.getMessage());
                    }
                } else {
                    Helper.showMsg(context, R.string.get_failure);
                }
                // Dismisses the dialog once the reply has been handled, whatever its outcome.
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    @OnClick({R.id.iv_left_view,R.id.btnShare})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left_view:
                finish();
                break;
            // Shares only when lotteryData has a non-empty sysId; otherwise it tells the user the
            // draw has ended.
            case R.id.btnShare:
                TopicListEntity topicEntity = new TopicListEntity();
                if(lotteryData != null && !TextUtils.isEmpty(lotteryData.getSysId())) {
                    // Link is BASE_URL + the draw's url + "?id=" + the user's sysId + "&actId=" +
                    // the draw's sysId. For example, url "/l", user "u1" and draw "a9" give
                    // BASE_URL + "/l?id=u1&actId=a9".
                    topicEntity.setContent(ApiConfig.BASE_URL + lotteryData.getUrl() + "?id="
                            + UserManager.getUser().getSysId() + "&actId=" + lotteryData.getSysId());
                    topicEntity.setName(lotteryData.getName());

                    SysPicture sp = new SysPicture();
                    // Appending "" turns the picture id into the string that setSmallPicture
                    // takes.
                    sp.setSmallPicture(lotteryData.getPictureId() + "");
                    topicEntity.setThemePic1(sp);

                    ShareSweepstakeHelper.getInstance().init(activity, topicEntity);
                }else{
                    ToastUtil.showToast(context,"活动已经结束啦，请留意广场的海报，下期活动即将开始！");
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initTitle();
        initList();
    }
}
