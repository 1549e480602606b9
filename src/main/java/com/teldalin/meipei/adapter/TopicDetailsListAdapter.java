/*
 * Renders the comments under one topic. Each row shows the commenter's avatar, name, friendly
 * time, text and floor number, with a nested list of replies built view by view beneath it. The
 * topic id given at construction goes into a Bundle with every reply action, along with the parent
 * comment's cid and the replied-to user's id, and that Bundle opens WriteCommentActivity. The
 * comment icon and avatar go to the adapter's shared click listener. Reply views carry their own
 * handlers, and most of these are gated by App.self.checkLogin. Header and footer views get plain
 * holder subclasses.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.WriteCommentActivity;
import com.teldalin.meipei.adapter.viewHolders.TopicDetailsListRecyclerHolder;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.model.CommentTargetBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.EmoticonsText;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TopicDetailsListAdapter extends BaseRecyclerViewAdapter<TopicDetailsListRecyclerHolder, CommentBean> {

    private Context mContext;
    /**
     * Topic id used only to fill the reply Bundle in selectTwo. The constructor always overwrites
     * the default of 0.
     */
    private long tid=0;

    public TopicDetailsListAdapter(Context context, List<CommentBean> datas,long tid) {
        super(context, datas);
        this.mContext = context;
        this.tid=tid;
    }

    @Override
    protected TopicDetailsListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected TopicDetailsListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected TopicDetailsListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View item_view=layoutInflater.inflate(R.layout.item_list_topic_details,parent,false);
        return new TopicDetailsListRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(TopicDetailsListRecyclerHolder holder, final CommentBean data, int dataPosition) {
        // Listeners are rebound each time, so a recycled row reports its current comment and
        // position.
        holder.setOnClickListener(holder.ivComments,onClickListener,data,dataPosition);
        holder.setOnClickListener(holder.imgHead,onClickListener,data,dataPosition);

        holder.imgHead.setHeadUrl(data.getCommentDataBean().getUserCommon());
        holder.tvName.setText(data.getCommentDataBean().getUserCommon().getName());
        holder.tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getCommentDataBean().getTime())));
        holder.tvContent.setText(data.getCommentDataBean().getContent());
        // Floors count from 1, so data position 0 shows 1F and position 4 shows 5F.
        holder.tvNum.setText(String.valueOf(dataPosition+1)+"F");//楼层数

        // A null reply list and an empty one are both treated as having no replies, and the reply
        // area is hidden with GONE.
        if(data.getCommentTargetBean()!=null){
            if(data.getCommentTargetBean().size()>0){
                holder.rlReply.setVisibility(View.VISIBLE);
                // The container must be cleared first because holders are recycled. Without this,
                // replies from the earlier row would stay and the new ones would pile up after
                // them.
                holder.llytCommentTwo.removeAllViews();
                for(CommentTargetBean commentTargetBean:data.getCommentTargetBean()){
                    // Every reply view receives the top-level comment's cid, not an id of its own,
                    // so answering any nested reply still attaches to the parent comment.
                    View view=createCommentTwo(data.getCommentDataBean().getCid(),commentTargetBean);
                    holder.llytCommentTwo.addView(view);
                }
            }else {
                holder.rlReply.setVisibility(View.GONE);
            }
        }else {
            holder.rlReply.setVisibility(View.GONE);
        }
    }

    class HeaderHolder extends TopicDetailsListRecyclerHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends TopicDetailsListRecyclerHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /*动态创建二级评论列表*/
    private View createCommentTwo(final String commentId,final CommentTargetBean data){
        // The view is inflated with no parent, so the XML root's layout attributes are dropped and
        // the container's default layout params apply when addView is called.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_list_comment_two,null);

        RelativeLayout rlCommentTwo=(RelativeLayout)view.findViewById(R.id.rl_comment_two);
        TextView tvTopicCommentUserName=(TextView)view.findViewById(R.id.tv_topic_comment_user_name);
        TextView tvReply=(TextView)view.findViewById(R.id.tv_reply);
        TextView tvTopicCommentTargetName=(TextView)view.findViewById(R.id.tv_topic_comment_target_name);
        EmoticonsText tvReplycontent=(EmoticonsText)view.findViewById(R.id.tv_replycontent);
        tvTopicCommentUserName.setText(data.getUserName());
        tvTopicCommentTargetName.setText(data.getTargetName());
        tvReplycontent.setText(data.getContent());

        /*点击评论*/
        rlCommentTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTwo(commentId,data);
            }
        });
        /*点击评论者*/
        tvTopicCommentUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the login dialog is shown and no comment screen
                // opens. The same check repeats in each of the following three handlers.
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(mContext);//未登录跳转到登陆
                }else {
                    selectTwo(commentId,data);
                }
            }
        });
        /*点击回复*/
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(mContext);//未登录跳转到登陆
                }else {
                    selectTwo(commentId,data);
                }
            }
        });
        /*点击被评论者*/
        tvTopicCommentTargetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(mContext);//未登录跳转到登陆
                }else {
                    selectTwo(commentId,data);
                }
            }
        });
        /*点击回复内容*/
        tvReplycontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(mContext);//未登录跳转到登陆
                }else {
                    selectTwo(commentId,data);
                }
            }
        });
        return view;
    }

    /**
     * Builds the reply Bundle and starts WriteCommentActivity through Helper.starAct. The keys
     * tid, type, commentId and targetAuthorId must match what the receiving screen reads.
     */
    private void selectTwo(String commentId,CommentTargetBean commentTargetBean){
        Bundle bundle=new Bundle();
        bundle.putLong("tid",tid); //传tid
        bundle.putInt("type",1);//类型 1是回复
        bundle.putString("commentId",commentId);//传入评论id
        // The target author is the writer of the tapped reply, so the new reply addresses that
        // person while commentId keeps it under the parent comment.
        bundle.putLong("targetAuthorId",commentTargetBean.getUserId());//回复目标作者ID
        Helper.starAct(mContext, WriteCommentActivity.class, bundle);
    }
}
