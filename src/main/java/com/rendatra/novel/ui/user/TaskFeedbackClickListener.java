/*
 * Click listener that calls TodayTaskActivity.TaskHolder.showFeedbackDialog with the clicked view;
 * each call to of creates a listener bound to the given holder.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

final class TaskFeedbackClickListener implements View.OnClickListener {
    private final TodayTaskActivity.TaskHolder holder;

    private TaskFeedbackClickListener(TodayTaskActivity.TaskHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener of(TodayTaskActivity.TaskHolder holder) {
        return new TaskFeedbackClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.showFeedbackDialog(view);
    }
}
