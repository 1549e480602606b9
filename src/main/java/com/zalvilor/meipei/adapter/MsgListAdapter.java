/*
 * Backs a message-center list of fixed rows whose names and icons come from parallel arrays.
 * Positions 0 to 5 are also filled with an unread count, a preview and a time taken from MsgHelper
 * for that row's messages. Row 5 works out the secretary's id from its latest message and starts
 * asynchronous requests that fill secretaryId and secretaryHead, which callers read back through
 * the getters. Those fields are shared between getView and the network callbacks, so their values
 * can change after a response arrives, well after binding.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.zalvilor.meipei.util.MsgHelper;
import com.teldalin.meipei.view.EmoticonsText;

/**
 * Desc： 信息列表适配器
 */

public class MsgListAdapter extends BaseAdapter {
    /**
     * Parallel to imgs, and its length sets the row count, so imgs needs at least as many entries.
     */
    private String[] txts;
    private int[] imgs;

    private LayoutInflater mInflater;
    //美秘书ID
    private String secretaryId = "";
    /**
     * Filled in later by the request callbacks, and reads as empty until one of them succeeds.
     */
    private String secretaryHead = "";

    public MsgListAdapter(Context context, String[] txts, int[] imgs) {
        this.txts = txts;
        this.imgs = imgs;
        mInflater = LayoutInflater.from(context);
    }

    public String getSecretaryId() {
        return secretaryId;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    public String getSecretaryHead() {
        return secretaryHead;
    }

    public void setSecretaryHead(String secretaryHead) {
        this.secretaryHead = secretaryHead;
    }

    @Override
    public int getCount() {
        return txts.length;
    }

    @Override
    public Object getItem(int position) {
        return txts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoldeGroup holde;

        if (convertView == null) {
            holde = new ViewHoldeGroup();

            convertView = mInflater.inflate(R.layout.msg_item, null);
            holde.name = (TextView) convertView.findViewById(R.id.tv_msg_name_view);
            holde.content = (EmoticonsText) convertView.findViewById(R.id.tv_msg_tips_view);
            holde.time = (TextView) convertView.findViewById(R.id.tv_msg_time_view);
            holde.image = (ImageView) convertView.findViewById(R.id.iv_msg_head_view);
            holde.num = (TextView) convertView.findViewById(R.id.tv_msg_num_view);
            convertView.setTag(holde);
        } else {
            holde = (ViewHoldeGroup) convertView.getTag();
        }
        long count = 0;
        ChatBean msg = null;
        // Each position maps to a fixed set of message types. The same array goes to both the
        // count and the latest-message lookup, so the badge and the preview describe the same
        // messages.
        if (position == 0) {
            count = MsgHelper.getChatCountByType(new int[]{1, 14, 15, 11, 12, 16, 5, 13});
            msg = MsgHelper.findFirstByType(new int[]{1, 14, 15, 11, 12, 16, 5, 13});
            if (msg != null) {
                // Type 1 shows its content, type 12 shows msgContent2, and the other listed types
                // show a fixed label.
                if (msg.getMsgType() == 1) {
                    holde.content.setText(msg.getMsgContent());
                } else if (msg.getMsgType() == 14) {
                    holde.content.setText("图片");
                } else if (msg.getMsgType() == 15) {
                    holde.content.setText("视频");
                } else if (msg.getMsgType() == 11) {
                    holde.content.setText("语音");
                } else if (msg.getMsgType() == 12) {
                    holde.content.setText(msg.getMsgContent2());
                } else if (msg.getMsgType() == 16) {
                    holde.content.setText("心意");
                } else if (msg.getMsgType() == 5) {
                    holde.content.setText("想要");
                } else if (msg.getMsgType() == 13) {
                    holde.content.setText("话题");
                }
            } else {
                // Cleared explicitly so a recycled row does not keep another row's preview.
                holde.content.setText("");
            }
        } else if (position == 1) {
            count = MsgHelper.getChatCountByType(new int[]{17, 2});
            msg = MsgHelper.findFirstByType(new int[]{17, 2});
            if (msg != null) {
                holde.content.setText(msg.getMsgContent());
            } else {
                holde.content.setText("");
            }
        } else if (position == 2) {
            //任务完成
            count = MsgHelper.getChatCountByType(new int[]{8});
            msg = MsgHelper.findFirstByType(new int[]{8});
            if (msg != null) {
                // Row 2 shows a fixed sentence rather than the message content.
                holde.content.setText("您成功完成了任务，赶紧告诉TA吧！");
            } else {
                holde.content.setText("");
            }
        } else if (position == 3) {
            //好友申请
            count = MsgHelper.getChatCountByType(new int[]{6});
            msg = MsgHelper.findFirstByType(new int[]{6});
            if (msg != null) {
                holde.content.setText(msg.getMsgContent());
            } else {
                holde.content.setText("");
            }
        } else if (position == 4) {
            //好友验证
            count = MsgHelper.getChatCountByType(new int[]{9});
            msg = MsgHelper.findFirstByType(new int[]{9});
            if (msg != null) {
                holde.content.setText(msg.getMsgContent());
            } else {
                holde.content.setText("");
            }
        } else if (position == 5) {
            // Row 5 counts and previews secretary messages instead of filtering by message type.
            count = MsgHelper.getSecretaryCount();
            msg = MsgHelper.findFirstSecretary();
            if (msg != null) {
                holde.content.setText(msg.getMsgContent());
                // friendUserSysId is chosen when belongId equals userSysId; otherwise userSysId is
                // used.
                if (msg.getBelongId().equals(msg.getUserSysId())) {
                    secretaryId = msg.getFriendUserSysId();
                } else {
                    secretaryId = msg.getUserSysId();
                }
                // The old head is cleared before each lookup, so getSecretaryHead returns an empty
                // string until getUserDetail's response arrives. This happens on every bind of row
                // 5 that has a message.
                secretaryHead = "";
                //获取用户信息
                getUserDetail(secretaryId);
            } else {
                holde.content.setText("");
            }
            // The secretary is looked up by the current user's id only when secretaryId is still
            // empty, meaning no message gave an id and no earlier request filled it.
            if (TextUtils.isEmpty(secretaryId)) {
                getScretary();
            }
        }
        // A positive count shows as text, so 3 shows "3". Zero hides the badge with GONE so it
        // takes no space.
        if (count > 0) {
            holde.num.setVisibility(View.VISIBLE);
            holde.num.setText(count + "");
        } else {
            holde.num.setVisibility(View.GONE);
        }
        // The time comes from the same message as the preview, so both stay blank when the row has
        // no message.
        if (msg != null) {
            holde.time.setText(DateFormatUtils.getNewUpdateDateString(msg.getUpdDate(), msg.getUpdTime()));
        } else {
            holde.time.setText("");
        }
        // Positions past 5 skip all the lookups above and show only the name and icon, with no
        // badge and no time.
        holde.name.setText(txts[position]);
        holde.image.setImageResource(imgs[position]);

        return convertView;
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail(String belongId) {
        String url = "http://www.appbackend.example/api/modules/user/userDetail";
        // Posts the current user's id and belongId; UserManage.getUser must return a user at this
        // point.
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userSysid", UserManage.getUser().getUserId());
        client.setParam("friendUserSysid", belongId);
        client.post(url, new xResopnse() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a parsed response with code 200 and non-null data updates secretaryHead.
                // Any other response, or a failure, leaves the empty value set in getView.
                ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
                if (response != null && response.getCode() == 200) {
                    UserDetail data = response.getData();
                    if (data != null) {
                        //头像
                        secretaryHead = data.getSmallPicture();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 获取美秘书信息
     */
    private void getScretary() {
        String url = "http://www.appbackend.example/app/modules/loginUser/getScretary";
        xHttpClient client = new xHttpClient("", "");
        // The secretary is requested by the current user's id alone.
        client.setParam("userId", UserManage.getUser().getUserId());
        client.post(url, new xResopnse() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A 200 response with data sets both the id and the head. Once secretaryId is
                // non-empty, later binds of row 5 without a message skip this request.
                ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
                if (response != null && response.getCode() == 200) {
                    UserDetail data = response.getData();
                    if (data != null) {
                        //id
                        secretaryId = data.getUserSysid();
                        //头像
                        secretaryHead = data.getSmallPicture();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    private class ViewHoldeGroup {
        TextView name;
        EmoticonsText content;
        TextView time;
        TextView num;
        ImageView image;
    }
}
