/*
 * Shows a red envelope passed in the intent and lets the user try to open it. The sender's avatar,
 * name and count are shown, and only envelopes of type 3 show their note and keep the grab area
 * visible. Grabbing posts the user id, envelope id and note, and the reply's data type decides the
 * outcome. An emptied envelope updates the texts in place, while types 2 and 3 open the detail
 * screen with the same envelope and close this one.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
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
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GrabRedBag;
import com.zalvilor.meipei.model.RedBagDataEntity;
import com.teldalin.meipei.activity.RedBagDetailActivity;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

@ContentView(R.layout.activity_grab_red_bag)
public class GrabRedBagActivity extends BaseActivity {

    @ViewInject(R.id.riHead)
    private RoundImage headImage;

    @ViewInject(R.id.tvName)
    private TextView nameText;

    @ViewInject(R.id.tvDemo)
    private TextView demoText;

    @ViewInject(R.id.tvNum)
    private TextView numText;

    @ViewInject(R.id.tvTip)
    private TextView tipText;

    @ViewInject(R.id.rlytGrabRedBag)
    private RelativeLayout grabLayout;

    /**
     * Deserialized from the redbaginfo extra. It stays null if the intent has no extras, in which
     * case nothing is filled in and the grab button does nothing.
     */
    private RedBagDataEntity redBagData;

    private void readIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            redBagData = (RedBagDataEntity) bundle.getSerializable("redbaginfo");
        }
    }

    private void showRedBagInfo() {
        if (redBagData != null) {
            headImage.setUrlAndIconUrl(redBagData.getUser().getSmallPicture(), redBagData.getUser().getIconPicture());
            if (redBagData.getUser().getAttr2() != null) {
                headImage.setVipString(redBagData.getUser().getAttr2());
            }
            nameText.setText(redBagData.getUser().getName());
            numText.setText(Integer.toString(redBagData.getNum()));
            // Type is compared as a string; for any type other than 3 the grab area is hidden.
            if (redBagData.getType().equals("3")) {
                demoText.setText(redBagData.getDemo().toString());
                tipText.setText("抢红包者，将会与发红包者加为好友");
            } else {
                grabLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Needs a stored user and a non-null redBagData. onStart shows a loading dialog, which both
     * onSuccess and onFailure dismiss.
     */
    private void grabRedBag() {
        String rechargeUrl = ApiConfig.BASE_URL + "/app/modules/loginUser/grabRedBag";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", UserManager.getUser().getSysId());
        client.setParam("sysId", redBagData.getSysId());
        client.setParam("demo", redBagData.getDemo());

        client.post(rechargeUrl, new xResopnse() {

            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(context, "正在拆开红包，请稍等...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                GrabRedBag grabRedBag = JsonUtil.parseObject(responseInfo.result, GrabRedBag.class);
                if (grabRedBag != null) {
                    // The code here is a string, so only the exact text 200 counts as success. Any
                    // other code shows the server message and hides the grab area, and an
                    // unparsable reply leaves the screen unchanged.
                    if (grabRedBag.getCode().equals("200")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("redbaginfo", redBagData);

                        // Data type 1 means none are left: the texts change in place, and the new
                        // tip text is what lets a tvTip click open the details. Types 2 and 3 both
                        // go straight to the detail screen and close this one, and other values do
                        // nothing.
                        switch (grabRedBag.getData().getType()) {
                        case "1":
                            ToastUtil.showToast(context, "手慢了，红包派完了");
                            demoText.setText("手慢了，红包派完了");
                            tipText.setText("查看大家的手气");
                            grabLayout.setVisibility(View.INVISIBLE);
                            break;
                        case "2":
                            Helper.starAct(context, RedBagDetailActivity.class, bundle);
                            finish();
                            break;
                        case "3":
                            Helper.starAct(context, RedBagDetailActivity.class, bundle);
                            finish();
                            break;

                        default:
                            break;
                        }
                    } else {
                        ToastUtil.showToast(GrabRedBagActivity.this, grabRedBag.getMessage());
                        grabLayout.setVisibility(View.INVISIBLE);
                    }



                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    @OnClick({ R.id.tvGrabRedBag, R.id.ivClose, R.id.riHead, R.id.tvTip })
    public void OnClick(View v) {
        switch (v.getId()) {
        case R.id.tvGrabRedBag:
            if (redBagData != null) {

                // Comparing the sender's id with the current user's stops users from grabbing
                // their own envelope; the screen closes instead of sending the request.
                if (redBagData.getUser().getSysId().equals(UserManager.getUser().getSysId())) {
                    ToastUtil.showToast(context, "自己不能抢自己的红包");
                    finish();
                    return;
                }
                grabRedBag();
            }
            break;

        case R.id.riHead:
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("sysId", redBagData.getUser().getSysId());
            intent.setClass(getApplicationContext(), BuddyGuyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            break;

        case R.id.tvTip:
            // 查看红包详情
            if (redBagData != null && tipText.getText().toString().contains("查")) {
                Bundle b = new Bundle();
                b.putSerializable("redbaginfo", redBagData);
                Helper.starAct(context, RedBagDetailActivity.class, b);
                finish();
            }
            break;

        case R.id.ivClose:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Stretches the window to full width and height before the views are filled.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // readIntentData must run before showRedBagInfo, which reads the field it sets.
        readIntentData();
        showRedBagInfo();
    }
}
