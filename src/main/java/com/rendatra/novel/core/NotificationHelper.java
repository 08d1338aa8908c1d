package com.rendatra.novel.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.rendatra.novel.ui.download.DownloadActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.latiaodushu.R;
import com.x.mvp.util.IdHash;
import com.x.service.entity.BookListsBean;

import java.util.HashMap;

/**
 * Shows status-bar notifications for reading and for downloads. The constructor gets the
 * NotificationManager and prepares a download notification with a custom layout that opens
 * DownloadActivity. The show methods build notifications through buildNotification and post them
 * with an id hashed from the book id. Both show methods use the same hash, so a read notification
 * and a download notification for the same book share one id and replace each other.
 */
public class NotificationHelper {
    Context context;
    private Notification notification;
    private NotificationManager notificationManager;

    private HashMap<Integer, Notification> notifications = new HashMap<>();

    public NotificationHelper(Context context) {
        this.context = context;
        initNotification();
    }

    /**
     * Builds a default-priority notification that is not ongoing and is stamped with the current
     * time. The caller's defaults choose sound or lights.
     */
    private Notification buildNotification(String title, String subTitle, PendingIntent pendingIntent,
            int defaults) {
        NotificationCompat.Builder builder;
        long when = System.currentTimeMillis();
        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(subTitle).setContentIntent(pendingIntent)
                .setWhen(when).setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false).setDefaults(defaults)
                .setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    /**
     * Sets notificationManager, which the show methods need; the constructor calls this first.
     */
    void initNotification() {
        //初始化通知栏
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);// 获得通知栏管理器
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher, "开始下载",
                when);
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notify);
        notification.contentView = contentView;
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, new Intent(context, DownloadActivity.class), 0);
        notification.contentIntent = contentIntent;
    }

    /**
     * 阅读通知
     */
    public void showReadNotification(String title, String content, BookListsBean bookListsBean) {
        // The hashed id serves as both the request code and the notification id, so each book gets
        // its own PendingIntent and reposting updates a single notification.
        PendingIntent read = PendingIntent.getActivity(context, IdHash.hash(bookListsBean._id), 
        		ReadActivity.createIntent(context, bookListsBean), 0);
        Notification readNotification = buildNotification(title, content, read, Notification.DEFAULT_SOUND);
        // Replaces the builder's flags with auto-cancel on tap plus ongoing.
        readNotification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(IdHash.hash(bookListsBean._id), readNotification);     
    }

    /**
     * 下载通知
     */
    public void showDownloadNotification(String title, String content,String bookId) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, IdHash.hash(bookId),
                new Intent(context, DownloadActivity.class), 0);
        Notification downloadFinishNotification = buildNotification(title, content, pendingIntent, Notification.DEFAULT_LIGHTS);
        notificationManager.notify(IdHash.hash(bookId), downloadFinishNotification);
    }
    
}
