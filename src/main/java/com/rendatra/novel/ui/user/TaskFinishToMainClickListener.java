/*
 * Click listener bound to one TodayTaskActivity.TaskHolder; a click calls that holder's
 * finishToMain with the clicked view. Instances come only from of.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

final class TaskFinishToMainClickListener implements View.OnClickListener {
    private final TodayTaskActivity.TaskHolder holder;

    private TaskFinishToMainClickListener(TodayTaskActivity.TaskHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener of(TodayTaskActivity.TaskHolder holder) {
        return new TaskFinishToMainClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.finishToMain(view);
    }
}
