package com.rendatra.novel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hwangjr.rxbus.RxBus;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.NotificationHelper;
import com.rendatra.novel.download.DownloadCounters;
import com.rendatra.novel.download.DownloadEvent;
import com.rendatra.novel.download.DownloadEvent2;
import com.rendatra.novel.download.DownloadTask;
import com.rendatra.novel.ui.read.ChapterRepository;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Downloads the chapters of queued DownloadTasks into the chapter cache, one task at a time and
 * in the order they were added. Chapters come from the same sources the reader uses
 * (ChapterRepository) and are stored through CacheManager, so the reader finds them offline.
 * Chapters already cached are skipped. After each chapter a DownloadEvent2 with the task's
 * position is posted on the bus; task state changes post the task itself; the end of a task posts
 * a DownloadEvent.
 */
public class DownloadBookService extends Service {

    private static final List<DownloadTask> downloadTasks = new CopyOnWriteArrayList<>();

    private static DownloadBookService instance;

    private final IBinder binder = new DownloadBinder();
    private ExecutorService executor;
    private NotificationHelper notificationHelper;

    public class DownloadBinder extends Binder {
        public DownloadBookService getService() {
            return DownloadBookService.this;
        }
    }

    /**
     * Queues the task and makes sure the service runs to work on it.
     */
    public static void addTask(DownloadTask task) {
        downloadTasks.add(task);
        RxBus.get().post(task);
        if (instance != null) {
            instance.startWaitingTasks();
        } else {
            Context context = XApplication.getInstance();
            context.startService(new Intent(context, DownloadBookService.class));
        }
    }

    public static List<DownloadTask> getDownloadTasks() {
        return downloadTasks;
    }

    /**
     * Stops every unfinished task and empties the queue.
     */
    public static void stopAll() {
        for (DownloadTask task : downloadTasks) {
            if (!task.isFinish) {
                task.isCancel = true;
                task.stoping = task.stoping == DownloadTask.RUN ? DownloadTask.STOPING : DownloadTask.STOPED;
            }
        }
        downloadTasks.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        executor = Executors.newSingleThreadExecutor();
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startWaitingTasks();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * cancel true pauses the task: a running task stops after its current chapter (STOPING, then
     * STOPED). cancel false puts it back in the queue, where it goes on from the chapters not yet
     * cached.
     */
    public void toggleTask(DownloadTask task, boolean cancel) {
        if (cancel) {
            task.isCancel = true;
            task.stoping = task.isStartDownload ? DownloadTask.STOPING : DownloadTask.STOPED;
            RxBus.get().post(task);
        } else {
            task.isCancel = false;
            task.stoping = DownloadTask.WAITING;
            RxBus.get().post(task);
            startWaitingTasks();
        }
    }

    private synchronized void startWaitingTasks() {
        for (final DownloadTask task : downloadTasks) {
            if (!task.isFinish && !task.isCancel && !task.isStartDownload) {
                task.isStartDownload = true;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(task);
                    }
                });
            }
        }
    }

    private void download(DownloadTask task) {
        if (task.isCancel) {
            stopped(task);
            return;
        }
        task.stoping = DownloadTask.RUN;
        RxBus.get().post(task);
        notificationHelper.showDownloadNotification(task.title, "正在下载", task.bookId);

        ChapterRepository repository = new ChapterRepository(
                ((AppComponent2) XApplication.getAppComponent()).service(), task.bookListsBean);
        DownloadCounters counters = new DownloadCounters();
        counters.start = task.start;
        counters.end = Math.min(task.end, task.list == null ? 0 : task.list.size());
        counters.total = counters.end - counters.start + 1;
        for (int i = counters.start; i <= counters.end; i++) {
            if (task.isCancel) {
                stopped(task);
                return;
            }
            int chapterIndex = task.getChapterIndex(i);
            if (CacheManager.getInstance().getChapterFile(task.bookId, chapterIndex) != null) {
                counters.done++;
            } else {
                ChapterList.BookChapter bookChapter = task.list.get(i - 1);
                try {
                    Chapter chapter = repository.fetchChapter(bookChapter.link).toBlocking().first();
                    CacheManager.getInstance().saveChapterContent(task.bookId, chapterIndex, chapter);
                    counters.done++;
                } catch (RuntimeException e) {
                    Timber.e(e, "download %s chapter %d", task.bookId, chapterIndex);
                    counters.failed++;
                }
            }
            task.pregress = i;
            RxBus.get().post(new DownloadEvent2(task.bookId, i, task.end));
        }
        // A pause asked during the last chapter came too late: the task ends finished, not pausing.
        task.isFinish = true;
        task.isStartDownload = false;
        task.isCancel = false;
        task.stoping = DownloadTask.RUN;
        RxBus.get().post(task);
        RxBus.get().post(new DownloadEvent(task.bookId));
        String result = counters.failed == 0 ? "下载完成，共" + counters.done + "章"
                : "下载完成" + counters.done + "章，失败" + counters.failed + "章";
        notificationHelper.showReadNotification(task.title, result, task.bookListsBean);
    }

    private void stopped(DownloadTask task) {
        task.stoping = DownloadTask.STOPED;
        task.isStartDownload = false;
        RxBus.get().post(task);
    }
}
