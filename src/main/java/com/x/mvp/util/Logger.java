package com.x.mvp.util;

import com.x.mvp.MVPApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the crash reports of MVPApplication in the file crash.log of the app's files directory,
 * each entry headed by its time.
 */
public class Logger {
    private static final String FILE_NAME = "crash.log";

    public static synchronized void log(String message) {
        MVPApplication app = MVPApplication.getInstance();
        if (app == null) return;
        File file = new File(app.getFilesDir(), FILE_NAME);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(time + "\n" + message + "\n");
        } catch (IOException e) {
            // nothing more can be done with a crash report that cannot be written
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
