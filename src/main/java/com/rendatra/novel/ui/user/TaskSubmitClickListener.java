/*
 * Click listener that forwards each click to the bound TaskHolder's submitTask with the clicked
 * view; of wraps a holder in a new listener.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

final class TaskSubmitClickListener implements View.OnClickListener {
    private final TodayTaskActivity.TaskHolder holder;

    private TaskSubmitClickListener(TodayTaskActivity.TaskHolder holder) {
        this.holder = holder;
    }

    public static android.view.View.OnClickListener of(TodayTaskActivity.TaskHolder holder) {
        return new TaskSubmitClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.submitTask(view);
    }
}
