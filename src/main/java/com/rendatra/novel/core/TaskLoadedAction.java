/*
 * Success handler for TaskTimer.loadTask: it remembers which task list and task id were asked for,
 * and once MyTask arrives calls completeTask, which finds that id in the list and reports it with
 * the current time.
 */
package com.rendatra.novel.core;

import com.x.service.entity.user.MyTask;

import rx.functions.Action1;

final class TaskLoadedAction
        implements Action1 {
    private final TaskTimer timer;
    private final int taskIndex;
    private final String taskId;

    private TaskLoadedAction(TaskTimer timer, int taskIndex, String taskId) {
        this.timer = timer;
        this.taskIndex = taskIndex;
        this.taskId = taskId;
    }

    public static Action1 of(TaskTimer timer, int taskIndex, String taskId) {
        return new TaskLoadedAction(timer, taskIndex, taskId);
    }

    @Override
    public void call(Object object) {
        timer.completeTask(taskIndex, taskId, (MyTask) object);
    }
}
