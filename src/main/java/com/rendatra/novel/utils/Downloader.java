package com.rendatra.novel.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.rendatra.novel.XApplication;

/**
 * Hands a file (the app update) to the system DownloadManager, which shows its progress and saves
 * it in the public Download folder.
 */
public class Downloader {

    private static Downloader instance;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    /**
     * Returns the DownloadManager id of the new download.
     */
    public long download(String url, String name) {
        Context context = XApplication.getInstance();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
