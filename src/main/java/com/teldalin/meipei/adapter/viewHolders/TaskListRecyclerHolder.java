/*
 * Keeps the round head image and the name, time and about texts of one TaskBean row in public
 * fields for binding.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class TaskListRecyclerHolder extends BaseRecyclerViewHolder<TaskBean> {

    public RoundImage image;

    public TextView name;

    public TextView time;

    public TextView about;

    /**
     * Leaves image, name, time and about null since no views are searched.
     */
    protected TaskListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public TaskListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // The row needs a RoundImage at iv_head and TextViews at the three task ids, or a cast
        // throws or a field is null.
        image = (RoundImage)itemView.findViewById(R.id.iv_head);
        name = (TextView)itemView.findViewById(R.id.tv_task_name);
        time = (TextView)itemView.findViewById(R.id.tv_task_time);
        about = (TextView)itemView.findViewById(R.id.tv_task_about);
    }
}
