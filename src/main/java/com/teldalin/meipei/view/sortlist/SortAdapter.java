/*
 * Binds a list of friends to rows showing a round head image, a nickname and an alphabet header.
 * The header appears only on the first row of each sort letter, found through the section lookups
 * at the end of the class. A mode flag fixed at construction decides what tapping a row does:
 * invite the friend to a club, toggle the friend in a shared selection capped at five, open the
 * friend's homepage, start a chat after a login step, or toggle a single pick kept in
 * BlessInfoFragment's static list. Selection state lives in static lists rather than in the rows,
 * so it survives view recycling and is shared by every adapter instance.
 */
package com.teldalin.meipei.view.sortlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import chatuidemo.ui.ChatActivity;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.fragment.BlessInfoFragment;
import com.teldalin.meipei.listener.HXChatLogin;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.roundimageview.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * getView or getCount.
     */
    private List<FriendsBean> list = null;
    private Context mContext;
    /**
     * Static, so every SortAdapter shares it and it outlives any single adapter. Mode 1 reads it
     * on each bind and adds or removes one id per tap; this class never clears it as a whole.
     */
    public static List<Long> SELECTFRIENDS = new ArrayList<>();
    /**
     * Row mode: 0 invites, 1 picks up to five friends, 2 opens the homepage, 3 chats, 4 picks one
     * friend. The two-argument constructor leaves it at 0.
     */
    private int flag = 0;

    public SortAdapter(Context mContext, List<FriendsBean> list) {
        this.mContext = mContext;
        this.list = list;

    }
    public SortAdapter(Context mContext, List<FriendsBean> list,int flag) {
        this.mContext = mContext;
        this.list = list;
        this.flag = flag;
    }

    /**
     * Stays null until the first tap in mode 0 fetches the shared presenter.
     */
    private MessagePresenter mMessagePresenter;// 消息管理中间人
    /**
     * Only the success callback acts, showing a message through Helper; start and failure are
     * ignored.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoClubInviteStart() {
        }

        @Override
        public void DoClubInviteSuccess() {
            Helper.showMsg(mContext, "邀请成功");

        }

        @Override
        public void DoClubInviteFail() {
        }
    };

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<FriendsBean> list) {
        // Swaps in the new list reference and redraws, so getCount and the section lookups use it
        // from then on.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the caller's own list object, since the adapter holds that reference rather than a
     * copy.
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is just the position, so it names a different friend after the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row when one is given, so every field and click listener below is set
     * again on each bind instead of trusting what the recycled row last showed.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        final FriendsBean mContent = list.get(position);
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_friends, null);
            viewHolder.txvName = (TextView) view.findViewById(R.id.txv_name);
            viewHolder.txvSign = (TextView) view.findViewById(R.id.txv_sign);
            viewHolder.imgHead = (RoundImage) view.findViewById(R.id.img_head);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
            viewHolder.tvSet = (TextView) view.findViewById(R.id.tv_set);
            viewHolder.llytContent = (LinearLayout) view.findViewById(R.id.llytContent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Not kept in the ViewHolder, so it is looked up again on each bind. A header shows when
        // this row is the first index carrying its sort letter's code.
        final TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            // A sort letter of "@" leaves the header visible but does not write its text.
            if (!mContent.getSortLetters().equals("@"))
                viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.imgHead.setHeadUrl(list.get(position).getHead());
        viewHolder.txvName.setText(list.get(position).getNickName());
        // Values outside 0 to 4 match no case, so only the head, name and header are bound.
        switch (flag) {
            case 0://邀请好友
                viewHolder.tvSet.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                tvSelect.setBackgroundResource(R.mipmap.icon_picture_unselected);
                // Each tap registers the listener and sends the invite, then marks the row
                // selected at once, without waiting for the success callback.
                viewHolder.llytContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMessagePresenter = MessagePresenter.getInstance(App.getContext());// 获取消息管理中间人
                        mMessagePresenter.addListener(mMessagePresenterListener);// 添加异步任务监听者
                        mMessagePresenter.doClubInvite(mContent.getFriendId());
                        tvSelect.setBackgroundResource(R.mipmap.icon_pictures_selected);
                    }
                });
                break;
            case 1://选择@好友列表
                viewHolder.tvSet.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                // Reading the static list on every bind keeps the mark right after scrolling
                // recycles the row.
                if (SELECTFRIENDS.contains(mContent.getFriendId()))
                    tvSelect.setBackgroundResource(R.mipmap.icon_pictures_selected);
                else
                    tvSelect.setBackgroundResource(R.mipmap.icon_picture_unselected);
                viewHolder.llytContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected friend removes the id by value and unmarks the row.
                        if(SELECTFRIENDS.contains(mContent.getFriendId())){
                            SELECTFRIENDS.remove(mContent.getFriendId());
                            tvSelect.setBackgroundResource(R.mipmap.icon_picture_unselected);
                        }else{
                            // The cap is checked only when adding: with five ids stored, a sixth
                            // tap shows the limit message and adds nothing, while tapping one of
                            // the five still removes it.
                            if(SELECTFRIENDS.size()==5){
                                Helper.showMsg(mContext,"话题最多可以@5个好友");
                            }else{
                                SELECTFRIENDS.add(mContent.getFriendId());
                                tvSelect.setBackgroundResource(R.mipmap.icon_pictures_selected);
                            }
                        }
                    }
                });
                break;
            case 2://打开好友主页
                viewHolder.llytContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The friend's id goes to the homepage screen under the key "otherUid".
                        Bundle bdMessage = new Bundle();
                        bdMessage.putLong("otherUid", mContent.getFriendId());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(mContext, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,bdMessage);
                    }
                });
                break;
            case 3://与好友聊天
                viewHolder.llytContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Casts the context to Activity, so mode 3 needs an adapter built with an
                        // Activity. Work continues only in onSuccess: the chat opens with the
                        // friend id prefixed by "ngm" (friend 42 becomes "ngm42"), and the avatar
                        // URL is built as the image base URL, "/", the head value, then the
                        // small-image suffix.
                        MainActivity.chatLogin((Activity) mContext, false, new HXChatLogin() {
                            @Override
                            public void onSuccess() {
                                mContext.startActivity(new Intent(mContext, ChatActivity.class).putExtra("userId", "ngm" + mContent.getFriendId()));
                                Helper.setNanGuiMiListener(mContext,mContent.getFriendId());
                                Helper.setChatUserInfo( "ngm" + mContent.getFriendId(),mContent.getNickName(),
                                        App.getImageUrl()+"/"+ mContent.getHead() + App.getSmallImage() ,false);
                            }
                        });
                    }
                });
                break;
            case 4:// 选择表白祝福好友
                viewHolder.tvSet.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                // Same toggle as mode 1, but it uses BlessInfoFragment's static list with a cap of
                // one. Once a friend is picked, tapping another shows the limit message, and the
                // first pick must be tapped again to free the slot.
                if (BlessInfoFragment.SELECTFRIENDS.contains(mContent.getFriendId()))
                    tvSelect.setBackgroundResource(R.mipmap.icon_pictures_selected);
                else
                    tvSelect.setBackgroundResource(R.mipmap.icon_picture_unselected);
                viewHolder.llytContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(BlessInfoFragment.SELECTFRIENDS.contains(mContent.getFriendId())){
                            BlessInfoFragment.SELECTFRIENDS.remove(mContent.getFriendId());
                            tvSelect.setBackgroundResource(R.mipmap.icon_picture_unselected);
                        }else{
                            if(BlessInfoFragment.SELECTFRIENDS.size()==1){
                                Helper.showMsg(mContext,"表白祝福最多1个好友");
                            }else{
                                BlessInfoFragment.SELECTFRIENDS.add(mContent.getFriendId());
                                tvSelect.setBackgroundResource(R.mipmap.icon_pictures_selected);
                            }
                        }
                    }
                });
                break;
        }
        return view;

    }



    /**
     * Caches child views found once per inflated row so recycled rows skip the lookups.
     */
    final static class ViewHolder {
        TextView txvName;
        TextView txvSign;
        RoundImage imgHead;
        TextView tvLetter;
        TextView tvSet;
        LinearLayout llytContent;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the code of the first character without upper-casing it, so "B" gives 66. An
        // empty sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan returning the first index whose upper-cased first character equals the
        // code, or -1 when none does. For letters A, A, B and section 66 it returns 2, so only row
        // 2 shows the "B" header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims, then takes the first character upper-cased: "  zhang" gives "Z" and "3a" gives
        // "#". A string that is empty after trimming throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }
    private PinyinComparator pinyinComparator = new PinyinComparator();


}
