/*
 * Binds a user's own tasks to rows inflated from item_list_task_person. It uses the same holder
 * and fills the same fields as the task-square list: publisher avatar and name, friendly creation
 * time and a value summary in yuan. Unlike that list, no click listener is attached to any view
 * here, so the rows only display data. Header and footer views get plain holder subclasses.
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

/*个人任务中心*/
public class TaskPersonListAdapter extends BaseRecyclerViewAdapter<TaskListRecyclerHolder, TaskBean> {

    private Context mContext;

    public TaskPersonListAdapter(Context context, List<TaskBean> datas) {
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
        // The inflated layout is the only thing that sets these rows apart from task-square rows,
        // because the holder class is shared.
        View item_view=layoutInflater.inflate(R.layout.item_list_task_person,parent,false);
        return new TaskListRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(TaskListRecyclerHolder holder, TaskBean data, int dataPosition) {
        // getPubUser is read twice and must be non-null, because its name is taken directly on the
        // next line.
        holder.image.setHeadUrl(data.getPubUser());//头像
        holder.name.setText(data.getPubUser().getName());//名字
        // The creation time is converted to its decimal string before friendlyTime formats it for
        // display.
        holder.time.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getCreateTime())));//时间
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
