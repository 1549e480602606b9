/*
 * Shows the same bottom share sheet as the topic helper, but fills the share with the topic's
 * content as the link. After a completed share by a logged-in user, it posts the same points
 * award. A single shared instance keeps the activity and topic from the latest init. Click
 * listeners and SDK or HTTP callbacks read those fields later, so init must come first. A new init
 * also changes what pending callbacks see.
 */
package com.zalvilor.meipei.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

import java.util.HashMap;

public class ShareSweepstakeHelper {

    /**
     * Created on the first getInstance call and kept in a static field; init overwrites its fields
     * rather than making a new instance.
     */
    private static ShareSweepstakeHelper instance = null;
    private Activity context;
    private CustomDialog dialog;
    private TextView txvCancel;
    private LinearLayout linearWX;
    private LinearLayout linearWXFriend;
    private LinearLayout linearQQ;
    private LinearLayout linearSina;
    private LinearLayout linearQzone;
    private LinearLayout linearFriend;
    private TopicListEntity topic;
    /**
     * Reset to " 积分+10" or " 积分+50" by integralOperate before every request and appended to the
     * success message in onSuccess.
     */
    private String integral = " 积分+10";

    public static ShareSweepstakeHelper getInstance() {
        if (instance == null) {
            instance = new ShareSweepstakeHelper();
        }
        return instance;
    }

    /**
     * Takes no defaul flag; the share link always comes from topic.getContent(). Builds a new
     * bottom dialog from dialog_share, wires each platform row to share and then close it, and
     * shows it.
     */
    public void init(final Activity context, TopicListEntity topic) {
        this.context = context;
        this.topic = topic;
        // Full screen width in pixels with wrapped height keeps the sheet spanning the bottom
        // edge.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_share, ScreenHelper.getScreenWidthPix(context), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        txvCancel = (TextView) dialog.findViewById(R.id.txv_cancel);
        txvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        linearWX = (LinearLayout) dialog.findViewById(R.id.linear_wx);
        linearWX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share(context, Wechat.NAME);
                dialog.cancel();
            }
        });
        linearWXFriend = (LinearLayout) dialog.findViewById(R.id.linear_wx_friend);
        linearWXFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share(context, WechatMoments.NAME);
                dialog.cancel();
            }
        });
        linearQQ = (LinearLayout) dialog.findViewById(R.id.linear_qq);
        linearQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share(context, QQ.NAME);
                dialog.cancel();
            }
        });
        linearSina = (LinearLayout) dialog.findViewById(R.id.linear_sina);
        linearSina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share(context, SinaWeibo.NAME);
                dialog.cancel();
            }
        });
        linearQzone = (LinearLayout) dialog.findViewById(R.id.linear_qzone);
        linearQzone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share(context, QZone.NAME);
                dialog.cancel();
            }
        });
        // This row only closes the sheet without sharing.
        linearFriend = (LinearLayout) dialog.findViewById(R.id.linear_friend);
        linearFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing until init has created a dialog.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private void share(Activity context, String name) {
        String title = "";
        ShareParams sp = new ShareParams();
        if (!TextUtils.isEmpty(topic.getName())) {
            title = "#" + topic.getName() + "#";
        }
        // The title is only "#name#", or empty when the name is empty. The content string fills
        // the title link, site URL and page URL.
        sp.setTitle(title);
        sp.setTitleUrl(topic.getContent());
        // Sina Weibo text is "#name# " followed by the content; other platforms get the content
        // alone.
        if (name.equals(SinaWeibo.NAME)) {
            sp.setText("#" + topic.getName() + "# " + topic.getContent());
        } else {
            sp.setText(topic.getContent());
        }
        sp.setSite("美佩");
        sp.setSiteUrl(topic.getContent());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(topic.getContent());
        // The small picture value is passed as the image URL unchanged. With no theme picture, no
        // image URL is set at all, unlike the fallback chain in ShareHelper.
        if (topic.getThemePic1() != null) {
            sp.setImageUrl(topic.getThemePic1().getSmallPicture());
        }

        // The listener must be set before share so the completion callback is received.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            // Points are requested only on completion and only when logged in; errors and cancels
            // do nothing.
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                if (App.instance.isLogin()) {
                    integralOperate(name);
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {

            }
        });
        platform.share(sp);
    }

    /**
     * Sends the same points request as ShareHelper. It reads the current user and the topic
     * author's id, so both must be present when a logged-in share completes.
     */
    private void integralOperate(String name) {
        User user = UserManage.getUser();
        String url = "http://www.apphost.example/app/modules/loginUser/integralOperate";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userSysId", user.getUserId());
        // Only the platform names "QQ" and "Wechat" get 10 points (topicShare); every other name
        // gets 50 (topicShares).
        if (name.equals("QQ") || name.equals("Wechat")) {
            integral = " 积分+10";
            client.setParam("integral", "10");
            client.setParam("integralType", "topicShare");
        } else {
            integral = " 积分+50";
            client.setParam("integral", "50");
            client.setParam("integralType", "topicShares");
        }
        client.setParam("themeSysId", topic.getSysId());
        client.setParam("friendId", topic.getUser().getSysId());
        client.post(url, new xResopnse() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A code of 200 shows the message plus the suffix; other codes show the message
                // alone. A null parse or an HTTP failure shows get_failure.
                BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                if (response != null) {
                    if (response.getCode() == 200) {
                        Helper.showMsg(context, response.getMessage() + integral);
                    } else {
                        Helper.showMsg(context, response.getMessage());
                    }
                } else {
                    Helper.showMsg(context, R.string.get_failure);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Helper.showMsg(context, R.string.get_failure);
            }

        });
    }

}
