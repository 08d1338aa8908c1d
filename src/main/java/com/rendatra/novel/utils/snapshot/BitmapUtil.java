package com.rendatra.novel.utils.snapshot;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.rendatra.novel.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    /**
     * Saves a Bitmap into specified location.
     * 
     * @param bitmap
     *            An existing Bitmap
     * @param filePath
     * @return true if saved successfully, false otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        return saveBitmap(bitmap, filePath, 100);
    }

    /**
     * Saves a Bitmap into specified location.
     * 
     * @param bitmap
     *            An existing Bitmap
     * @param filePath
     * @param quality
     *            Quality of the compressed image, between 0-100. 0 meaning
     *            compress for small size, 100 meaning compress for max quality.
     * @return true if saved successfully, false otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, int quality) {
        boolean saved = false;

        if (!ensureFile(filePath)) {
            Log.w("BitmapUtil", "create file failed.");
            return saved;
        }

        OutputStream outStream = null;
        try {
            File file = new File(filePath);
            outStream = new FileOutputStream(file);
            BufferedOutputStream buff = new BufferedOutputStream(outStream);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, quality, buff);

            buff.flush();
            buff.close();
            saved = compressed;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("BitmapUtil", "failed to write image content");
        } finally {
            FileUtils.close(outStream);
        }
        return saved;
    }

    // Creates the file if not exists. Returns true if succeeded, false
    // otherwise.
    private static boolean ensureFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File f = new File(filePath);
        if(f.exists()) {
            return true;
        }
        try {
            return f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
