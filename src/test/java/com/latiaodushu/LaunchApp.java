package com.latiaodushu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the replacement server on 127.0.0.1, then the app as the host starts it under
 * Robolectric; prints the activity on screen with its visible texts and, where native graphics runs, writes a PNG.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @BeforeClass
    public static void serve() {
        System.out.println("server: " + AppHost.serve().baseUrl());
    }

    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        Activity activity = host.run(Long.getLong("run.millis", 12000));
        System.out.println("on screen: " + (activity == null ? "nothing" : activity.getClass().getName()));
        if (activity == null) return;
        for (String text : AppHost.visibleTexts(activity)) System.out.println("  " + text);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/app.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric's native graphics ships for x86_64 Linux only
        if (System.getProperty("os.arch").matches("amd64|x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        boolean ok = new JUnitCore().run(LaunchApp.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }
}
