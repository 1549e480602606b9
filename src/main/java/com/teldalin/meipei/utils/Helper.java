/*
 * Static helpers for a chat-enabled Android app, covering toasts, dp-to-pixel conversion,
 * soft-keyboard control, fragment swaps, a styled required-field hint, activity launches and the
 * Hyphenate chat layer. The chat senders each build a JSON extension under their own attribute
 * key, attach the current account's avatar and name through sendUserInfo, and only then hand the
 * message to the chat manager. Contact data is written by setChatUserInfo into ChatHelper's
 * in-memory contact map and the UserDao database, and sync listeners are then notified.
 * setNanGuiMiListener registers callbacks that chat UI code uses to open the mind, topic and mall
 * screens and to read stored mind details.
 */
package com.teldalin.meipei.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import chatuidemo.ChatHelper;
import chatuidemo.db.UserDao;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.preferences.Preferences;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.NanGuiMiInterface;
import com.hyphenate.easeui.NanGuiMiManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.brinero.framework.utils.XLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 工具管理类
 */
public class Helper {
    private static final String TAG = "Helper";

    /**
     * The private constructor keeps the class static-only, so callers use Helper.method() and
     * never create an instance.
     */
    private Helper() {}

    /**
     * Toast显示提示类容
     *
     * @param ctx
     * @param msg
     */
    public static void showMsg(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context ctx, int msg) {
        // The int is treated as a string resource id and resolved through the context before
        // showing, so a plain number that is not a resource id would fail in getString.
        Toast.makeText(ctx, ctx.getString(msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据手机分辨率从dp转成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int convertDipToPx(Context context, float dpValue) {
        // applyDimension multiplies by the screen density and the cast truncates toward zero: 10dp
        // at density 2.0 gives 20, while 3dp at density 1.5 gives 4.5, which becomes 4.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
        return value;
    }


    /**
     * 控制键盘的显示消失
     *
     * @param context
     */
    public static void controlKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        /* 调用系统输入法 */
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 软键盘强制性 显示在activity窗口上 接收用户输入
     *
     * @param context
     */
    public static void forceShowKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 强制藏键盘
     *
     * @param context
     */
    public static void forceHideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view attached to the window, so the view passed in
        // must already be on screen.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 替换容器中的Fragment并加入返回栈
     *
     * @param activity
     * @param container 容器
     * @param fragment  替换的fragment
     * @param TAG       标识
     */
    public static void changeFragment(FragmentActivity activity, int container, Fragment fragment, String TAG, boolean isAnim) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();// 开启一个事务
        if (isAnim) {
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so pressing
            // back plays the reverse slide.
            ft.setCustomAnimations(
                    R.anim.slide_right_in, R.anim.slide_left_out,
                    R.anim.slide_left_in, R.anim.slide_right_out);
        }
        ft.replace(container, fragment, TAG);
        // Adding the transaction to the back stack lets the back key undo the replace and bring
        // back the previous fragment.
        ft.addToBackStack(null);
        // Committing with state loss allowed avoids the exception thrown when the activity has
        // already saved its state, at the cost of the change possibly being lost if the activity
        // is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 控制字体大小SpannedString.(必填)
     *
     * @param text
     * @param size
     * @return
     */
    public static SpannedString getRequestHint(String text, int size) {
        SpannedString string;
        // Empty or null text yields an empty SpannedString without the required-field suffix.
        if (TextUtils.isEmpty(text)) {
            string = new SpannedString("");
        } else {
            String source = text + "（必填）";
            SpannableString ss = new SpannableString(source);
            /* AbsoluteSizeSpan 可以设置指定字体大小 */
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);

            // The span covers only the appended suffix: for text "Name" the source is "Name（必填）",
            // and the span runs from index 4 to 8 so only the four suffix characters get the given
            // size, which is in dip because of the true flag.
            ss.setSpan(ass, text.length(), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            string = new SpannedString(ss);
        }
        return string;
    }

    /**
     * 跳转到指定activity
     * @param context
     * @param targetClass
     * @return
     */
    public static Intent starAct(Context context, Class<?> targetClass){
        Intent intent=new Intent();
        intent.setClass(context,targetClass);
        // The returned Intent has already been used to start the activity, so changing it
        // afterwards does not affect that launch.
        context.startActivity(intent);

        return intent;
    }

    /**
     * 跳转到指定activity 携带参数
     * @param context
     * @param targetClass
     */
    public static void starAct(Context context, Class<?> targetClass, Bundle bundle){
        Intent intent=new Intent();
        intent.setClass(context,targetClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 设置聊天界面中脑图、话题、商城的跳转和脑图信息查询
     */
    public static void setNanGuiMiListener(final Context context, final long tid){
        // The anonymous callbacks capture context and tid, so every jump they perform carries the
        // topic id given here.
        NanGuiMiManager.getInstance().setNanGuiMiInterfaceListener(new NanGuiMiInterface(){
            @Override
            public void jumpToMindActivity() {
                    Intent intent = new Intent();
                    intent.setClass(context, MindActivity.class);
                    intent.putExtra("tid", tid);
                    // The mind screen is opened with a type extra of 1 beside the topic id.
                    intent.putExtra("type",1);
                    context.startActivity(intent);
            }
            @Override
            public void jumpToCollectionActivity() {
                Bundle args = new Bundle();
                args.putLong("tid",tid);
                // The topic screen is opened through the back-button host activity with type 5,
                // while the mall jump below uses type 1.
                args.putInt("type",5);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.TOPIC_MORE, args);
            }
            @Override
            public void jumpToMarketActivity() {
                Bundle args = new Bundle();
                args.putLong("tid",tid);
                args.putInt("type", 1);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.MALL, args);
            }

            //通过mindid获取唯一的一个mind的信息
            @Override
            public String getMindNameById(String mindId) {
                String mindName = "";//图标的名称
                // LitePal returns every stored MindBean row whose mindId matches; only the first
                // is read, and when none match the name stays empty.
                List<MindBean> mindBeanList = DataSupport.where("mindId = ?", mindId).find(MindBean.class);
                if (mindBeanList != null && mindBeanList.size() > 0){
                    MindBean bean = mindBeanList.get(0);
                    mindName = bean.getMindName();
                }
                return mindName;
            }

            @Override
            public double getMindPriceById(String mindId) {
                // No matching row leaves the price at 0, which the caller cannot tell apart from a
                // real zero price.
                double mindPrice = 0;
                //图标的价格
                List<MindBean> mindBeanList = DataSupport.where("mindId = ?", mindId).find(MindBean.class);
                if (mindBeanList != null && mindBeanList.size() > 0){
                    MindBean bean = mindBeanList.get(0);
                    mindPrice = bean.getMindPrice();
                }
                return mindPrice;
            }

            @Override
            public String getMindImageUrlById(String mindId) {
                // No matching row yields an empty image address rather than null.
                String mindImageUrl = "";
                //图标的图片地址
                List<MindBean> mindBeanList = DataSupport.where("mindId = ?", mindId).find(MindBean.class);
                if (mindBeanList != null && mindBeanList.size() > 0){
                    MindBean bean = mindBeanList.get(0);
                    mindImageUrl = bean.getMindPic();
                }
                return mindImageUrl;
            }
        });
    }

    //自己要发送自己定义的Key
    /**
     * 发送脑图消息
     */
    public static void sendMindMessage(MindBean mindBean,String topicTitle,String toChatUserName,String ngmFriendUserNick,String ngmFriendUserAvatar){
        JSONObject mindObject = new JSONObject();
        // A JSONException is only printed, so the message is still sent with whatever fields were
        // put before the failure.
        try {
            mindObject.put("goodId",mindBean.getMindId());
            mindObject.put("img_url",App.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XLog.debug("qxian",">>sendMindMessage>"+mindBean.getMindId());
        EMMessage message = null;
        // The topic title becomes the visible text body, and the mind details travel only in the
        // MessageExtMineKey extension.
        message = EMMessage.createTxtSendMessage(topicTitle, toChatUserName);
        message.setAttribute("MessageExtMineKey", mindObject);
        // User info is attached before sendMessage so the avatar and name attributes go out with
        // the message.
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(),message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送话题信息,可以用于群发
     */
    public static EMMessage sendCollectionMessage(TopicBean topicBean,String sayContent,String toChatUserName,String ngmFriendUserNick,String ngmFriendUserAvatar,boolean isGroup){
        JSONObject collectionObject = new JSONObject();
        try {
            collectionObject.put("content", topicBean.getContent());
            collectionObject.put("circleName", topicBean.getCircleName());
            // Media holds comma-separated file names; only the first is kept and prefixed with the
            // image base URL, so "a.jpg,b.jpg" becomes the base URL plus "/a.jpg".
            if (!TextUtils.isEmpty(topicBean.getMedia()) && !"".equals(topicBean.getMedia())){
                String[] imgurlArr = topicBean.getMedia().split(",");
                if (imgurlArr.length > 0){
                    String imgUrl = App.getImageUrl()+"/"+imgurlArr[0];
                    collectionObject.put("media", imgUrl);
                }
            }
            collectionObject.put("kind", topicBean.getKind());
            collectionObject.put("tid",topicBean.getTid());

            XLog.debug("qxian", ">>sendCollectionMessage>" + collectionObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EMMessage message = null;
        message = EMMessage.createTxtSendMessage(sayContent, toChatUserName);
        message.setAttribute("MessageExtCollectionKey", collectionObject);
        // Without the flag the message keeps the chat type createTxtSendMessage gave it, so group
        // sends need isGroup true.
        if (isGroup){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The sent message is returned so the caller can follow it, for example to show it in a
        // list.
        return message;
    }
    /**
     * 发送消息类型为商城
     */
    public static void sendMarketMessage(GoodsBean goodsBean,String sayContent,String orderId,String toChatUserName,String ngmFriendUserNick,String ngmFriendUserAvatar,boolean isGroup){
        JSONObject marketObject = new JSONObject();
        try {
            marketObject.put("goodId",goodsBean.getGoodId());
            marketObject.put("picture", goodsBean.getPicture1());
            marketObject.put("goodName", goodsBean.getGoodName());
            marketObject.put("price", goodsBean.getPrice());
            marketObject.put("orderId", orderId);
            XLog.debug("qxian",">>sendMarketMessage>"+marketObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EMMessage message = null;
        message = EMMessage.createTxtSendMessage(sayContent, toChatUserName);
        // The order id is stored in the extension next to the goods fields, so the receiver gets
        // the product and the order together.
        message.setAttribute("MessageExtMarketKey", marketObject);
        if (isGroup){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public static void sendUserInfo(Account account,EMMessage message){

        String userAvatar = account.getIcon();
        XLog.debug(">>userAvatar:"+userAvatar);
        String userIcon = null;
        // A non-empty account icon wins; otherwise gender "1" picks the male default head and "0"
        // the female one.
        if (!TextUtils.isEmpty(userAvatar)) {
            userIcon = userAvatar;
        }else {
            String userGender = account.getGender();
            if (userGender.equals("1")) {
                userIcon = App.getManHeadUrl();
            } else if (userGender.equals("0")) {
                userIcon = App.getWomanHeadUrl();
            }
        }
        String userName = account.getName();

        //设置一个userinfo
        JSONObject userInfo = new JSONObject();

        try {
            // The avatar is always prefixed with the image base URL, whether it came from the
            // account or from a gender default.
            userInfo.put("user_avatar", App.getImageUrl()+"/"+userIcon);
            // The user_name field is left out when the name is null or empty, so receivers must
            // handle its absence.
            if (!TextUtils.isEmpty(userName)) {
                userInfo.put("user_name", userName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XLog.debug(">>sendUserInfo # key is :userinfoKey\r\n value is:"+userInfo.toString());
        message.setAttribute("userinfoKey",userInfo);
    }
    /**
     * 直接通过friendId给目标用户发信息
     */
    public static void sendTextMessageByFriendId(Context context,String sayContent,String friendId,String friendNick,String friendAvatar){
        //先发送自己的文本信息
        EMMessage message = EMMessage.createTxtSendMessage(sayContent, friendId);
        //再发送一条问候消息
        EMMessage message2 = EMMessage.createTxtSendMessage("你好", friendId);
        // Each of the two messages gets its own userinfo attribute, and they are sent in order,
        // first the given text and then the "你好" greeting.
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(), message);
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(), message2);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().sendMessage(message2);
        //保存好友信息
        setChatUserInfo(friendId,friendNick,friendAvatar,false);

    }
    /**
     * Sends just the single given text, without the greeting, and then stores the friend as a
     * contact.
     */
    public static void sendTextMessageByFriendId2(String sayContent,String friendId,String friendNick,String friendAvatar){
        //先发送自己的文本信息
        EMMessage message = EMMessage.createTxtSendMessage(sayContent, friendId);
        sendUserInfo(Preferences.getPreferences(App.self).getDefaultAccount(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
        //保存好友信息
        setChatUserInfo(friendId,friendNick,friendAvatar,false);

    }


    /**初始化用戶, 头像和昵称
     */
    public static void initChatUserInfo(Account account){
        String userAvatar = account.getIcon();
        String userIcon = null;
        // Uses the same avatar fallback as sendUserInfo, so the local profile and outgoing
        // messages show the same head image.
        if (!TextUtils.isEmpty(userAvatar)) {
            userIcon = userAvatar;
        }else {
            String userGender = account.getGender();
            if (userGender.equals("1")) {
                userIcon = App.getManHeadUrl();
            } else if (userGender.equals("0")) {
                userIcon = App.getWomanHeadUrl();
            }
        }
        XLog.debug("Helper", ">>>user inco>" + App.getImageUrl()+"/"+userIcon);
        // A null account name is passed as an empty string so the profile nickname is never null.
        ChatHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(account.getName()!=null?account.getName():"");
        ChatHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(App.getImageUrl() + "/" + userIcon);
    }

    public static void setChatUserInfo(String smUserId,String ngmUserName,String friendAvatar,boolean clearFriend){
        EaseUser user  = new EaseUser(smUserId);
        // The initial letter is set from the user data before avatar and nickname are set.
        EaseCommonUtils.setUserInitialLetter(user);

        user.setAvatar(friendAvatar);

        //设置昵称
        user.setNick(ngmUserName);
        Log.d("ljs==setCh==Name",ngmUserName);
        Log.d("ljs==setCh==Avatar",friendAvatar);
        ChatHelper chatHelper = ChatHelper.getInstance();
        // With clearFriend true the in-memory contact map is emptied first, so it ends up holding
        // only this user; the database save below still adds to the rows already stored.
        if (clearFriend){
            chatHelper.getContactList().clear();
        }
        // Putting under the same id replaces any earlier entry, so calling again for one friend
        // updates rather than duplicates the in-memory contact.
        chatHelper.getContactList().put(smUserId, user);
        UserDao dao = new UserDao(App.getContext());
        dao.saveContact(user);//将联系人保存到数据库
        // Contacts are marked synced and listeners are told before group state is checked, so
        // pending events are only released once groups are synced with the server as well.
        chatHelper.getModel().setContactSynced(true);
        chatHelper.notifyContactsSyncListener(true);
        if(chatHelper.isGroupsSyncedWithServer()) {
            chatHelper.notifyForRecevingEvents();
        }
    }

    public static void syncUserInfo(List<FriendsBean> friendsBeannList){
    }
}
