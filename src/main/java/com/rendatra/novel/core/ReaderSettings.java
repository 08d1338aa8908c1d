/*
 * Stores reader preferences and per-book reading state in PreferenceUtils under string keys.
 * Per-book keys append a suffix to the book id, so each book keeps its own font size and progress,
 * and an empty id gives the shared default font size. Global keys such as version, ad config,
 * orientation, flip style, theme and lightness carry no id. Reads supply a default when nothing
 * was stored.
 */
package com.rendatra.novel.core;

import android.text.TextUtils;

import com.rendatra.novel.utils.PreferenceUtils;
import com.rendatra.novel.utils.ToastUtils;
import com.x.mvp.util.DisplayUtils;
import com.x.mvp.util.IdHash;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Version;

public class ReaderSettings {
    private static volatile ReaderSettings result = null;

    /**
     * Creates the instance lazily on the first call and returns the stored one on later calls.
     */
    public static ReaderSettings getInstance() {
        if (result != null) {
            return result;
        }
        result = new ReaderSettings();
        return result;
    }

    /**
     * Per-book key, e.g. book "b7" gives "b7-readFontSize"; the other per-book helpers below
     * follow the same pattern with their own suffix.
     */
    private String readFontSizeKey(String output) {
        return output + "-readFontSize";
    }

    private String chapterKey(String output) {
        return output + "-chapter";
    }

    private String startPosKey(String output) {
        return output + "-startPos";
    }

    private String endPosKey(String output) {
        return output + "-endPos";
    }

    /**
     * The version, ad config, version code, orientation, flip style and lightness keys take no
     * book id, so each holds one app-wide value.
     */
    private String versionKey() {
        return "-VERSION";
    }

    private String endPosChapterTitleKey(String output) {
        return output + "-endPosChapterTitle";
    }

    private String adConfigKey() { return "-adConfig"; }

    private String versionCodeKey() { return "-VERSION_CODE"; }

    private String screenOrientationKey() { return "-SCREENORIENTATION"; }

    private String flipStyleKey() { return "-FlipStyle"; }

    private String readLightnessKey() { return "readLightness"; }

    public void setVersionCode(int versionCode) {
        PreferenceUtils.getInstance().put(versionCodeKey(), versionCode);
    }

    public void setAdConfig(ADConfig adConfig) {
        PreferenceUtils.getInstance().putObject(adConfigKey(), adConfig);
    }

    public void setVersion(Version version) {
        PreferenceUtils.getInstance().putObject(versionKey(), version);
    }

    public void setLastPhone(String phoneNumber) {
        PreferenceUtils.getInstance().put("Last_phone", phoneNumber);
    }

    public void setReadFontSize(String bookId, int fontSize) {
        PreferenceUtils.getInstance().put(readFontSizeKey(bookId), fontSize);
    }

    /**
     * Writes chapter, start, end and chapter title for one book in one chained call; synchronized
     * so two saves on this instance don't interleave their four writes.
     */
    public synchronized void saveReadProgress(String bookId, int chapter, int startPos, int endPos, String endPosChapterTitle) {
        PreferenceUtils.getInstance().put(chapterKey(bookId), chapter).put(startPosKey(bookId), startPos).put(endPosKey(bookId), endPos).put(endPosChapterTitleKey(bookId), endPosChapterTitle);
    }

    public void setAutoBrightness(boolean brightness) {
        PreferenceUtils.getInstance().put("autoBrightness", brightness);
    }

    /**
     * The parameter is the book id; with nothing stored the size is 20. Passing "" reads the
     * default size written by setDefaultFontSize.
     */
    public int getReadFontSize(String fontSize) {
        return PreferenceUtils.getInstance().get(readFontSizeKey(fontSize), 20);
    }

    public ADConfig getAdConfig() { return PreferenceUtils.getInstance().getObject(adConfigKey(), ADConfig.class); }

    public void setFlipStyle(int flipStyle) {
        PreferenceUtils.getInstance().put(flipStyleKey(), flipStyle);
    }

    public int getVersionCode() { return PreferenceUtils.getInstance().get(versionCodeKey(), 0); }

    /**
     * Returns "" when no title was saved for that book id; clearReadProgress leaves this key in
     * place.
     */
    public String getEndPosChapterTitle(String chapter) {
        return PreferenceUtils.getInstance().get(endPosChapterTitleKey(chapter), "");
    }

    public void setDefaultFontSize(int defaultFontSize) {
        setReadFontSize("", defaultFontSize);
    }

    public String getLastPhone() {
        return PreferenceUtils.getInstance().getString("Last_phone");
    }

    /**
     * Returns {chapter, startPos, endPos} for the book id. Chapter defaults to 1 and a stored 0 is
     * also read as 1, so chapters count from 1; both positions default to 0.
     */
    public int[] getReadProgress(String start) {
        int chapter = PreferenceUtils.getInstance().get(chapterKey(start), 1);
        return new int[]{chapter == 0 ? 1 : chapter,
                PreferenceUtils.getInstance().get(startPosKey(start), 0),
                PreferenceUtils.getInstance().get(endPosKey(start), 0)};
    }

    /**
     * Only the upper bound is enforced: 150 shows a toast and stores 100, while a negative value
     * is stored as given.
     */
    public void setReadLightness(int lightness) {
        if (lightness > 100) {
            ToastUtils.show("saveReadBrightnessErr CheckRefs");
            lightness = 100;
        }
        PreferenceUtils.getInstance().put(readLightnessKey(), lightness);
    }

    public int getScreenOrientation() {
        return PreferenceUtils.getInstance().get(screenOrientationKey(), 0);
    }

    /**
     * Removes chapter and both positions, so getReadProgress then returns {1, 0, 0}; the saved
     * chapter title key is not removed.
     */
    public void clearReadProgress(String chapter) {
        PreferenceUtils.getInstance().remove(chapterKey(chapter)).remove(startPosKey(chapter)).remove(endPosKey(chapter));
    }

    /**
     * Theme 6 is the night theme (see getReadTheme). Choosing any other theme switches the isNight
     * flag off; choosing 6 stores it as readTheme without setting isNight.
     */
    public void setReadTheme(int theme) {
        if (theme != 6) {
            PreferenceUtils.getInstance().put("isNight", false);
        }
        PreferenceUtils.getInstance().put("readTheme", theme);
    }

    public int getFlipStyle() { return PreferenceUtils.getInstance().get(flipStyleKey(), 0); }

    // Stores the book id together with its incremented task count
    public int addBookTask(String bookId) {
        // Only one book is tracked in the single "Add_Book_Task" slot: with "b7_2" stored,
        // addBookTask("b7") writes "b7_3" and returns 3, while addBookTask("c1") overwrites it
        // with "c1_1" and returns 1.
        int count = getBookTaskCount(bookId);
        String task = bookId + "_" + (count + 1);
        PreferenceUtils.getInstance().put("Add_Book_Task", task);
        return (count + 1);
    }

    public int getDefaultFontSize() {
        return getReadFontSize("");
    }

    /**
     * Parses the "bookId_count" value written by addBookTask. It returns 0 when nothing is stored,
     * the stored id differs, or the value has no "_"; an id that itself contains "_" splits into
     * other pieces, so "b_x_3" read for "b_x" gives 0.
     */
    public int getBookTaskCount(String bookId) {
        String task = PreferenceUtils.getInstance().getString("Add_Book_Task");
        if (!TextUtils.isEmpty(task)) {
            String[] temp = task.split("_");
            if (temp.length >= 2 && temp[0].equals(bookId)) {
                return IdHash.parseInt(temp[1]);
            }
        }
        return 0;
    }

    public int getSystemVersion() {
        return DisplayUtils.getSystemVersion();
    }

    /**
     * The isNight flag overrides the stored theme and yields 6; otherwise readTheme, default 1.
     * getDayReadTheme below reads readTheme alone.
     */
    public int getReadTheme() {
        return PreferenceUtils.getInstance().get("isNight", false) ? 6 : PreferenceUtils.getInstance().get("readTheme", 1);
    }

    public int getDayReadTheme() {
        return PreferenceUtils.getInstance().get("readTheme", 1);
    }

    public boolean isAutoBrightness() {
        return PreferenceUtils.getInstance().get("autoBrightness", false);
    }
}
