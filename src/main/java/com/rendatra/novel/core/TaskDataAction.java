/*
 * Success handler for TaskTimer.reloadTask that casts the fetched object to MyTask and hands it to
 * setTaskData, which rebuilds thresholds or restarts the timer as needed.
 */
package com.rendatra.novel.core;

import com.x.service.entity.user.MyTask;

import rx.functions.Action1;

final class TaskDataAction
        implements Action1 {
    private final TaskTimer timer;

    private TaskDataAction(TaskTimer timer) {
        this.timer = timer;
    }

    public static Action1 of(TaskTimer timer) {
        return new TaskDataAction(timer);
    }

    @Override
    public void call(Object object) {
        timer.setTaskData((MyTask) object);
    }
}
