/*
 * Measures reading time in 10-second ticks and reports reward tasks as their cumulative time
 * thresholds pass. reloadTask fetches MyTask after a 5-second delay, TaskDataAction passes it to
 * setTaskData, and refreshTasks turns the chosen task list into ascending thresholds keyed to
 * tasks and starts a java.util.Timer. Each tick adds 10 to elapsedTime while not paused and, once
 * the first threshold is reached, reportTask sends that task; on success applyTaskReward credits
 * it and drops the threshold so the next one becomes due. Unrewarded time is saved to the database
 * on pause and release and added back when the timer starts.
 */
package com.rendatra.novel.core;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.db.TaskProgress;
import com.rendatra.novel.utils.DateUtil;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.user.MyTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskTimer {
    /**
     * Ascending cumulative thresholds in seconds of elapsedTime; index 0 is the next task due.
     * refreshTasks replaces the whole list, and applyTaskReward shortens it from the front under
     * this object's lock.
     */
    List<Long> taskEndTimes = new ArrayList<>();
    /**
     * Maps each threshold to its task. Two tasks with the same running sum share a key, so the
     * later one replaces the earlier.
     */
    HashMap<Long, MyTask.Task> taskByEndTime = new HashMap<>();

    MyTask taskData;
    /**
     * Which inner list of MyTask.list refreshTasks and the thresholds are built from.
     */
    int taskListIndex;
    private Callback listener;
    BookDataSource taskService;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds counted by the timer thread; volatile so its writes are seen by pause, saveProgress
     * and stopTimer running on other threads.
     */
    private volatile long elapsedTime = 0;
    /**
     * Sum of taskValue credited since the last date change; saveProgress subtracts it from
     * elapsedTime.
     */
    private long earnedValue = 0;
    /**
     * taskDate of the first task in the current list; refreshTasks rebuilds thresholds only when
     * it changes.
     */
    private String lastTaskDate = "";
    private boolean paused = false;

    public TaskTimer(BookDataSource taskService, int taskListIndex) {
        this.taskListIndex = taskListIndex;
        this.taskService = taskService;
    }

    /**
     * Runs on the main thread after a report succeeds. The timer keeps reporting the head task
     * every tick until this removes it, so a repeat reply for a task that is in the map but no
     * longer at the head returns early instead of crediting it twice. A task not found in the map
     * passes the check. Otherwise the listener is told, the value is credited and the head
     * threshold is dropped.
     */
    void applyTaskReward(MyTask.Task task, Base base) {
        synchronized (this) {
            if (taskByEndTime.containsValue(task) && (taskEndTimes == null || taskEndTimes.isEmpty()
                    || taskByEndTime.get(taskEndTimes.get(0)) != task)) {
                return;
            }
            if (listener != null) {
                listener.onTaskCompleted();
            }
            earnedValue += task.taskValue;
            if (taskEndTimes != null && taskEndTimes.size() > 0) {
                taskEndTimes.remove(0);
            }
        }
    }

    /**
     * Looks up the requested id in list taskIndex of the fresh MyTask and reports the first match
     * with the current time in seconds; no match reports nothing.
     */
    void completeTask(int taskIndex, String taskData, MyTask myTask) {
        List<MyTask.Task> tasks = myTask.list.get(taskIndex);
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).taskId.equals(taskData)) {
                reportTask(tasks.get(i), System.currentTimeMillis() / 1000);
                break;
            }
        }
    }

    static void handleSyncError(Throwable result) {
        // Errors are ignored.
    }

    static void handleSaveError(Throwable result) {
        // Errors are ignored.
    }

    /**
     * Called on the main thread with the result of reloadTask.
     */
    void setTaskData(MyTask taskData) {
        this.taskData = taskData;
        refreshTasks();
    }

    static void handleLoadError(Throwable error) {
        // Errors are ignored.
    }

    // Rebuilds the cumulative task thresholds whenever the task date changes
    private void refreshTasks() {
        // No task data or an empty outer list stops the timer, which zeroes elapsedTime, but keeps
        // lastTaskDate.
        if (taskData == null || taskData.list == null || taskData.list.size() <= 0) {
            stopTimer();
            return;
        }
        List<MyTask.Task> taskList = taskData.list.get(taskListIndex);
        // An empty chosen list also clears lastTaskDate, so the next non-empty list is always
        // treated as a new date.
        if (taskList == null || taskList.size() <= 0) {
            lastTaskDate = "";
            stopTimer();
            return;
        }
        // The same date means the thresholds are current. Returning here keeps the elapsed time
        // and the running timer, and starts the timer again if it was stopped.
        if (taskList.get(0).taskDate.equals(lastTaskDate)) {
            if (timerTask == null || timer == null) {
                startTimer();
            }
            return;
        }
        lastTaskDate = taskList.get(0).taskDate;

        // A new date resets both counters and the old timer before the thresholds are rebuilt;
        // startTimer below then adds any saved remainder from the database back onto elapsedTime.
        elapsedTime = 0;
        earnedValue = 0;
        stopTimer();

        List<Long> times = new ArrayList<>();
        HashMap<Long, MyTask.Task> tasks = new HashMap<>();
        // Sorts the list in place, which also reorders taskData's list. Running sums of taskValue
        // give the thresholds: values 60, 120 and 300 in that order give 60, 180 and 480, so the
        // second task is due after 180 seconds.
        Collections.sort(taskList, MyTask.taskOrderComparator);
        long sum = 0;
        for (MyTask.Task task : taskList) {
            sum += task.taskValue;
            times.add(sum);
            tasks.put(sum, task);
        }

        taskEndTimes = times;
        taskByEndTime = tasks;

        startTimer();
    }

    /**
     * Unsubscribes every pending request; with RxJava's CompositeSubscription, any subscription
     * added after this is unsubscribed at once, so later loads and reports on this instance do not
     * deliver.
     */
    public void dispose() {
        subscriptions.unsubscribe();
    }

    /**
     * Fetches MyTask on the io scheduler, delays delivery by 5 seconds, then hands it to
     * TaskLoadedAction on the main thread; failures are ignored.
     */
    public void loadTask(int taskIndex, String taskId) {
        addSubscription(taskService.getMyTask()
                .delay(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TaskLoadedAction.of(this, taskIndex, taskId), SyncErrorAction.getInstance()));
    }

    /**
     * Sets the listener that applyTaskReward calls, replacing any earlier one, before loading.
     */
    public void loadTask(int taskIndex, String taskId, Callback listener) {
        this.listener = listener;
        loadTask(taskIndex, taskId);
    }

    /**
     * timestamp is in seconds. Called from the timer thread and from completeTask; the reply goes
     * to TaskCompletedAction on the main thread, and a failure leaves the head threshold in place
     * so the next tick reports it again.
     */
    public void reportTask(MyTask.Task task, long timestamp) {
        addSubscription(taskService.reportTaskProgress(task, timestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TaskCompletedAction.of(this, task), SaveErrorAction.getInstance()));
    }

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription sub) {
        subscriptions.add(sub);
    }

    /**
     * saveProgress must run before stopTimer, which zeroes elapsedTime; in the other order nothing
     * would be saved.
     */
    public void release() {
        saveProgress();
        dispose();
        stopTimer();
    }

    /**
     * Same delayed fetch as loadTask, but the result goes to setTaskData to rebuild the thresholds
     * or restart the timer.
     */
    public void reloadTask() {
        addSubscription(taskService.getMyTask()
                .delay(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(TaskDataAction.of(this), LoadErrorAction.getInstance()));
    }

    /**
     * Record 0 holds the unrewarded seconds; they are added to the current elapsedTime rather than
     * replacing it.
     */
    void restoreProgress() {
        TaskProgress progress = XApplication.getInstance2().getDbHelper().getTaskProgress(0L);
        if (progress != null) {
            elapsedTime += progress.remain;
        }
    }

    /**
     * Saves elapsed minus credited seconds, e.g. 500 elapsed with 180 credited stores 320. Nothing
     * is written when elapsedTime is 0, so after stopTimer the last saved value stays.
     */
    void saveProgress() {
        if (elapsedTime != 0) {
            XApplication.getInstance2().getDbHelper().putTaskProgress(0L, elapsedTime - earnedValue);
        }
    }

    /**
     * Each call first adds the saved remainder onto elapsedTime, then creates a daemon Timer
     * thread whose task runs at once and then periodically.
     */
    public void startTimer() {
        restoreProgress();

        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Paused ticks still check the head threshold but add no time.
                if (!paused) {
                    elapsedTime += 10;
                }

                synchronized (TaskTimer.this) {
                    if (taskEndTimes != null && taskEndTimes.size() > 0) {
                        // While the head is due, every tick reports it again until applyTaskReward
                        // removes it.
                        if (elapsedTime >= taskEndTimes.get(0)) {
                            long endTime = taskEndTimes.get(0);
                            MyTask.Task task = taskByEndTime.get(endTime);
                            if (task != null) {
                                // Turns elapsed seconds into an absolute time on the task's date:
                                // elapsedTime 600 on a date whose toMillis gives D yields D/1000 +
                                // 600 seconds.
                                long timestamp = elapsedTime * 1000 + DateUtil.toMillis(task.taskDate);
                                reportTask(task, timestamp / 1000);
                            }
                        }
                    }
                }
            }
        };
        //10秒执行一次
        timer.schedule(timerTask, 0, 10 * 1000);
    }

    /**
     * Stops adding time while the timer keeps running, and writes the progress so far to the
     * database.
     */
    public void pause() {
        paused = true;
        saveProgress();
    }

    public void resume() {
        paused = false;

        // Reloaded data restarts the timer if the task date has changed or the timer is stopped.
        reloadTask();
    }

    /**
     * Reloads only when no timer is running; with a running timer the paused flag is left as it
     * is.
     */
    public void resumeIfStopped() {
        if (timerTask == null || timer == null) {
            resume();
        }
    }

    /**
     * Always zeroes elapsedTime, even with no timer running; cancelling both the task and the
     * Timer and purging ends the thread, and the nulls let refreshTasks and resumeIfStopped see it
     * as stopped.
     */
    public void stopTimer() {
        elapsedTime = 0;
        if (timerTask != null && timer != null) {
            timerTask.cancel();
            timerTask = null;

            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Notified on the main thread each time applyTaskReward credits a task.
     */
    public interface Callback {
        void onTaskCompleted();
    }
}
