package com.rendatra.novel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * A small file store of serialized objects: one file per key in a cache directory. get(Context)
 * uses "DataCache" in the app's cache directory, get(File) the given directory.
 */
public class DataCache {

    private static final Map<String, DataCache> instances = new HashMap<>();

    private final File cacheDir;

    private DataCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static DataCache get(Context context) {
        return get(new File(context.getCacheDir(), "DataCache"));
    }

    public static synchronized DataCache get(File cacheDir) {
        DataCache cache = instances.get(cacheDir.getAbsolutePath());
        if (cache == null) {
            cache = new DataCache(cacheDir);
            instances.put(cacheDir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Writes the value at once, replacing an earlier value of the same key.
     */
    public synchronized void put(String key, Serializable value) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            Timber.e(e, "DataCache put %s", key);
            file(key).delete();
        } finally {
            close(out);
        }
    }

    /**
     * Null when the key is absent or its file cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            Timber.e(e, "DataCache get %s", key);
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
