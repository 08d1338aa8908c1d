/*
 * Success handler for TaskTimer.reportTask: it keeps the timer and the reported task, and on each
 * server reply, cast to Base, calls applyTaskReward, which checks the task against the head
 * threshold before crediting it.
 */
package com.rendatra.novel.core;

import com.x.service.entity.Base;
import com.x.service.entity.user.MyTask;

import rx.functions.Action1;

final class TaskCompletedAction
        implements Action1 {
    private final TaskTimer timer;
    private final MyTask.Task task;

    private TaskCompletedAction(TaskTimer taskTimer, MyTask.Task object) {
        this.timer = taskTimer;
        this.task = object;
    }

    public static Action1 of(TaskTimer timer, MyTask.Task task) {
        return new TaskCompletedAction(timer, task);
    }

    @Override
    public void call(Object object) {
        timer.applyTaskReward(task, (Base) object);
    }
}
