/*
 * Opens the app's SQLite database through SQLiteOpenHelper and stores rows through a registered
 * ORM. Row 1 of BookLst holds the collection book list as Gson JSON, and TaskProgress rows are
 * keyed by calendar day. A static block registers the entity classes before any helper is built,
 * onCreate creates the tables and seeds row 1, and onUpgrade hands schema changes to the ORM. Each
 * public read and write catches its own exceptions and prints them instead of passing them on.
 */
package com.rendatra.novel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import data.orm.core.OrmManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.x.service.entity.BookListsBean;

import java.util.Date;
import java.util.List;

public class XsDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xiaoshuo.db";
    private static final int DATABASE_VERSION = 7;
    private static final int LAST_DATABASE_VERSION = 1;
    private static final Class[] ENTITIES = new Class[] {
            BookLst.class,
            TaskProgress.class
    };
    // Registers the entity classes with the ORM
    static {
        for (Class cls : ENTITIES) {
            OrmManager.getInstance().register(cls);
        }
    }

    public XsDatabaseHelper(Context context, Gson gson) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.gson = gson;
    }

    private boolean mIsClosed = false;

    private void assetNotClosed() {
        if (mIsClosed) {
            throw new RuntimeException("the database had closed!!");
        }
    }

    @Override

    public void onCreate(SQLiteDatabase db) {
        OrmManager.getInstance().with(db).createTables();
        Log.e("dbdb", "onCreate");
        initDb(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.e("dbdb", "onOpen");
    }

    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version below 1 is rebuilt from scratch through onCreate; any version from 1 up
        // is left to the ORM's upgradeTables.
        if (oldVersion < 1) {
            onCreate(db);
        } else {
            OrmManager.getInstance().with(db).upgradeTables();
        }
    }

    public Gson gson;

    public void putCollectionList(List<BookListsBean> lst) {
        try {
            // A null list is saved as an empty string, which getCollectionList later reads back as
            // null.
            String str = "";
            if (lst != null)
                str = gson.toJson(lst);
            // Reads row 1 first so an existing row is updated in place. If the row is missing, a
            // new one is made with key 1, so only one list is ever stored.
            BookLst bookLst = OrmManager.getInstance().with(getReadableDatabase()).find(BookLst.class, 1L);
            if (bookLst == null) {
                bookLst = new BookLst();
                bookLst._id = 1L;
            }
            bookLst.lst = str;
            OrmManager.getInstance().with(getWritableDatabase()).save(bookLst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BookListsBean> getCollectionList() {
        List<BookListsBean> lst = null;
        try {
            BookLst l = OrmManager.getInstance().with(getReadableDatabase()).find(BookLst.class, 1L);
            if (l == null)
                return null;
            else {
                if(!TextUtils.isEmpty(l.lst)) {
                    // The anonymous TypeToken subclass keeps the List<BookListsBean> element type
                    // for Gson, which a plain List.class would lose.
                    lst = gson.fromJson(l.lst, new TypeToken<List<BookListsBean>>() {

                    }.getType());
                }
            }
            return lst;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and the current result is returned
        }
        return lst;
    }
    /**
     * Seeds row 1 with an empty list so later reads find it. It uses the db that onCreate passes
     * in rather than getReadableDatabase, because the helper is still opening at that point.
     */
    public void initDb(SQLiteDatabase db) {
        try {
            BookLst l = OrmManager.getInstance().with(db).find(BookLst.class, 1L);
            if (l == null) {
                l = new BookLst();
                l._id = 1L;
                l.lst = "";
                OrmManager.getInstance().with(db).save(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putTaskProgress(long create,long progress){
        try {
            // A create value of 0 means now. The key is that day's 12:12:12 local time, so two
            // timestamps on the same day, such as 08:00 and 21:30, share one row and the later
            // call overwrites remain.
            long id = DbUtil.createDate(create == 0 ? new Date(System.currentTimeMillis()):new Date(create));
            TaskProgress pro = OrmManager.getInstance().with(getReadableDatabase()).find(TaskProgress.class, id);
            if (pro == null) {
                pro = new TaskProgress();
                pro._id = id;
            }
            pro.remain = progress;
            OrmManager.getInstance().with(getWritableDatabase()).save(pro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskProgress getTaskProgress(long create){
        TaskProgress pro = null;
        try {
            // Uses the same day key as putTaskProgress and returns null when that day has no row
            // or the lookup fails.
            long id = DbUtil.createDate(create == 0 ? new Date(System.currentTimeMillis()):new Date(create));
            pro = OrmManager.getInstance().with(getReadableDatabase()).find(TaskProgress.class, id);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and the current result is returned
        }
        return pro;
    }
}
