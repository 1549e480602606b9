/*
 * Shows a single prize-draw campaign: the id stored under the huodong preference, or the default
 * 0000, is posted to the server, and a successful reply fills the name, picture, description page
 * and a QR code of a personal share link. The loaded campaign and share link stay in fields that
 * the share button reads later, so sharing works only after a successful load. The other buttons
 * close the screen or open the past-winners and rules screens.
 */
package com.zalvilor.meipei.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ActivityInfo;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.util.ImageLoadHelper;
import com.zalvilor.meipei.util.QrCodeUtil;
import com.zalvilor.meipei.util.ShareSweepstakeHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_sweepstakes)
public class SweepstakesActivity extends BaseActivity {

    @ViewInject(R.id.tv_right_view)
    private TextView rightView;

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    @ViewInject(R.id.ivZxing)
    private ImageView qrImage;

    @ViewInject(R.id.tvTitleName)
    private TextView nameView;

    @ViewInject(R.id.ivImage)
    private ImageView pictureView;

    @ViewInject(R.id.webView)
    private WebView webView;

    /**
     * Default used when no id is stored; the share button treats this value as no running
     * campaign.
     */
    private String activityId = "0000";

    /**
     * Stays null until a reply with code "200" arrives.
     */
    protected ActivityInfo.DataEntity activityInfo;

    /**
     * Starts as the base URL; a successful load appends the campaign path and query to its current
     * value.
     */
    protected String shareUrl = ApiConfig.BASE_URL;

    private void setTitles() {
        titleView.setText("活动详情");
        rightView.setText("往期中奖名单");
    }

    private void readActivityId() {
        String id = AppPrefs.getInstance().getString("huodong");
        // An empty or missing stored id keeps the default, and the request is still sent with it.
        if (!TextUtils.isEmpty(id)) {
            activityId = id;
        }
        loadActivity();
    }

    private void loadActivity() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/activityInfo";
        client.setParam("sysId", activityId);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
                // The dialog is opened here and dismissed at the top of onSuccess or onFailure.
                LoadingDialog.getInstance().show(context, "正在加载，请稍等...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                ActivityInfo _activityInfo = JsonUtil.parseObject(responseInfo.result, ActivityInfo.class);
                if (_activityInfo != null) {
                    if (_activityInfo.getCode().equals("200")) {
                        activityInfo = _activityInfo.getData();
                        // Example: with campaign url /act/x, user sysId u1 and campaign sysId a9,
                        // the link becomes BASE_URL/act/x?id=u1&actId=a9.
                        shareUrl = shareUrl + activityInfo.getUrl() + "?id=" + UserManager.getUser().getSysId()
                                + "&actId=" + activityInfo.getSysId();
                        // The 200 by 200 QR image encodes exactly the share link built above.
                        Bitmap qrCode = QrCodeUtil.createQrCode(shareUrl, 200, 200);
                        qrImage.setImageBitmap(qrCode);
                        nameView.setText(activityInfo.getName());
                        ImageLoadHelper.getBigImage(activityInfo.getPictureId(), pictureView);
                        // The description page is addressed by the campaign sysId, not by the
                        // stored preference id.
                        webView.loadUrl(ApiConfig.BASE_URL + "/api/modules/user/actDesc/"
                                + activityInfo.getSysId());
                    } else {
                        // A reply with any other code shows the server's own message and leaves
                        // the views empty.
                        ToastUtil.showToast(context, _activityInfo.getMessage());
                    }
                } else
                    Helper.showMsg(context, R.string.get_failure);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                // Network failures and unparsable replies both end with the same failure message.
                Helper.showMsg(context, R.string.get_failure);
            }
        });
    }

    @OnClick({R.id.iv_left_view, R.id.btnShare, R.id.tv_right_view, R.id.tvRules})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
            case R.id.btnShare:
                TopicListEntity entity = new TopicListEntity();
                // Sharing needs a stored id and a loaded campaign. The picture id is
                // concatenated with "", so a null id becomes the text "null".
                if (!activityId.equals("0000") && activityInfo != null) {
                    entity.setContent(shareUrl);
                    entity.setName(activityInfo.getName());
                    SysPicture sysPicture = new SysPicture();
                    sysPicture.setSmallPicture(activityInfo.getPictureId() + "");
                    entity.setThemePic1(sysPicture);
                    ShareSweepstakeHelper.getInstance().init(activity, entity);
                } else
                    ToastUtil.showToast(context, "活动已经结束啦，请留意广场的海报，下期活动即将开始！");
                break;
            case R.id.tv_right_view:
                Helper.starAct(context, WinNameListActivity.class); // 中奖名单
                break;
            case R.id.tvRules:
                Helper.starAct(context, LuckDrawRulesActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitles();
        readActivityId();
    }
}
