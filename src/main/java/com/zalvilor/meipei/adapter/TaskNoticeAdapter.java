package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

/**
 * Adapter for task notice messages. Rows are recycled through convertView, and child views are
 * looked up with ViewHolder.get.
 */
public class TaskNoticeAdapter extends BaseListAdapter<ChatBean> {

    public TaskNoticeAdapter(Activity context, List<ChatBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        final ChatBean item = list.get(position);
        if(convertView ==null){
            convertView = mInflater.inflate(R.layout.item_task_notice, null);
        }

        RoundImage imgHead = ViewHolder.get(convertView, R.id.img_head); //头像
        final TextView txvName = ViewHolder.get(convertView, R.id.txv_name); //姓名
        TextView txvTime = ViewHolder.get(convertView,R.id.txv_time); //时间
        TextView txvContent = ViewHolder.get(convertView,R.id.txv_content); //消息内容
        ImageView imgReadStatus = ViewHolder.get(convertView,R.id.img_read_state); //阅读状态

        imgHead.setOnClickListener(new View.OnClickListener() { //头像点击事件
            @Override
            public void onClick(View arg0) {
                startBuddyGuy(item);
            }
        });

        txvTime.setText(DateFormatUtils.getNewUpdateDateString(item.getUpdDate(),item.getUpdTime()));
        txvContent.setText(item.getMsgContent());

        // The user detail request is sent while the name view is empty or the row now shows
        // another item. The name view is tagged with the item so that a late reply for an earlier
        // item is not written into this view.
        if(TextUtils.isEmpty(txvName.getText()) || txvName.getTag(R.id.txv_name) != item){
            txvName.setText("");
            txvName.setTag(R.id.txv_name, item);
            getUserDetail(imgHead,txvName,item);
        }

        // Both branches set visibility so a recycled row never keeps the read mark of the item it
        // showed before.
        if(item.getStatus() == 5){//状态为5不显示消息已读状态
            imgReadStatus.setVisibility(View.GONE);
        }else {
            imgReadStatus.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Asks for the other party's details and writes the name and small picture into the views
     * passed in. This happens only when the code is 200, data is not null and the views still
     * show this message. On failure the views are left as they are.
     */
    private void getUserDetail(final RoundImage imgHead, final TextView txvName, final ChatBean chat) {
        String url = "http://www.appserver.example/api/modules/user/userDetail";
        xHttpClient xHttpClient = new xHttpClient("", "");
        xHttpClient.setParam("userSysid", UserManage.getUser().getUserId());
        // If friendUserSysId equals belongId the message was received, so the other party is
        // userSysId. Otherwise the other party is friendUserSysId.
        if(chat.getFriendUserSysId().equals(chat.getBelongId())){//我收到的
            xHttpClient.setParam("friendUserSysid",chat.getUserSysId());
        }else {//我发出的
            xHttpClient.setParam("friendUserSysid",chat.getFriendUserSysId());
        }
        xHttpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(responseInfo.result,UserDetail.class);
                if(response !=null && response.getCode() == 200){
                    UserDetail userDetail = response.getData();
                    if(userDetail !=null && txvName.getTag(R.id.txv_name) == chat){
                        txvName.setText(userDetail.getName());
                        imgHead.setUrl(userDetail.getSmallPicture());
                    }
                }
            }
        });
    }

    /**
     * 跳转个人空间
     */
    private void startBuddyGuy(ChatBean chat){
        Intent intent= new Intent();
        Bundle bundle = new Bundle();
        // If belongId matches neither id, no sysId is put, and BuddyGuyActivity starts with an
        // empty bundle.
        if(chat.getBelongId().equals(chat.getUserSysId())){ //我发出的，对方个人空间
            bundle.putString("sysId",chat.getFriendUserSysId());
        }else if (chat.getBelongId().equals(chat.getFriendUserSysId())){//对方发送给我的，跳转到对方的空间
            bundle.putString("sysId",chat.getUserSysId());
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, BuddyGuyActivity.class);
        // Started without a request code, so no result comes back to this screen.
        mContext.startActivity(intent);
    }
}
