/*
 * Click listener that forwards each click to the bound TaskHolder's openInviteWeb with the clicked
 * view; instances are made through of, since the constructor is private.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

final class TaskInviteClickListener implements View.OnClickListener {
    private final TodayTaskActivity.TaskHolder holder;

    private TaskInviteClickListener(TodayTaskActivity.TaskHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener of(TodayTaskActivity.TaskHolder holder) {
        return new TaskInviteClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.openInviteWeb(view);
    }
}
