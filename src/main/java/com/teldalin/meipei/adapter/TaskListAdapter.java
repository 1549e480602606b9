/*
 * Binds TaskBean items to task-square rows showing the publisher's avatar and name, a friendly
 * creation time and a one-line summary with the task's value in yuan. Only the avatar is wired to
 * the adapter's shared click listener, which receives the task and its data position. Header and
 * footer views are wrapped in plain holder subclasses.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.TaskListRecyclerHolder;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerViewAdapter<TaskListRecyclerHolder, TaskBean> {

    private Context mContext;

    public TaskListAdapter(Context context, List<TaskBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected TaskListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected TaskListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected TaskListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View item_view=layoutInflater.inflate(R.layout.item_list_task_squ,parent,false);
        return new TaskListRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(TaskListRecyclerHolder holder, TaskBean data, int dataPosition) {
        // The avatar listener is set on every bind, so a recycled row reports its current task and
        // position.
        holder.setOnClickListener(holder.image,onClickListener,data,dataPosition);
        // setHeadUrl is given the whole publisher object, not a URL string. getPubUser must not be
        // null, since the next line also reads the name from it.
        holder.image.setHeadUrl(data.getPubUser());//头像
        holder.name.setText(data.getPubUser().getName());//名字
        // The creation time is converted to its decimal string before friendlyTime formats it.
        holder.time.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getCreateTime())));//时间
        // The amount is concatenated as-is, so its string form appears between the prefix and 元.
        holder.about.setText("发布了任务，价值"+data.getAmount()+"元");/*任务概述*/
    }

    class HeaderHolder extends TaskListRecyclerHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends TaskListRecyclerHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
