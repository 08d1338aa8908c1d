/*
 * Holds the reader's theme palette: background and text colors for themes 0 to 6, with 6 the dark
 * night theme. The two lookups, createPageBitmap and buildThemeItems all read these two maps, so a
 * theme missing from them throws NullPointerException when its Integer is unboxed.
 */
package com.rendatra.novel.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.download.DownloadCounters;
import com.x.mvp.util.ScreenSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeColors {
    public final static HashMap<Integer, Integer> backgroundColors;
    public final static HashMap<Integer, Integer> textColors;

    static {
        // Themes 4 and 5 share one background color; every theme except 6 shares one text color.
        backgroundColors = new HashMap<>();
        backgroundColors.put(0, Color.parseColor("#ffffff"));
        backgroundColors.put(1, Color.parseColor("#D2C4A8"));
        backgroundColors.put(2, Color.parseColor("#D4E7D2"));
        backgroundColors.put(3, Color.parseColor("#E0C2CA"));
        backgroundColors.put(4, Color.parseColor("#C4CEE0"));
        backgroundColors.put(5, Color.parseColor("#C4CEE0"));
        backgroundColors.put(6, Color.parseColor("#040404"));

        textColors = new HashMap<>();
        textColors.put(0, Color.parseColor("#4a4c4b"));
        textColors.put(1, Color.parseColor("#4a4c4b"));
        textColors.put(2, Color.parseColor("#4a4c4b"));
        textColors.put(3, Color.parseColor("#4a4c4b"));
        textColors.put(4, Color.parseColor("#4a4c4b"));
        textColors.put(5, Color.parseColor("#4a4c4b"));
        textColors.put(6, Color.parseColor("#787878"));
    }

    /**
     * Unboxes the map entry, so a theme outside 0 to 6 throws NullPointerException.
     */
    public static int getTextColor(int theme) {
        return textColors.get(theme);
    }

    public static int getBackgroundColor(int theme) {
        return backgroundColors.get(theme);
    }

    /**
     * Above 1000 the map value is taken as a drawable resource id and decoded at 1/8 scale in
     * RGB_565. Otherwise a solid RGB_565 bitmap 1/8 of the screen in each direction is filled with
     * the theme color, e.g. a 1080 by 1920 screen gives 135 by 240.
     */
    public static Bitmap createPageBitmap(int theme) {
        Bitmap bitmap;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 8;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.outHeight = ScreenSize.getHeight();
        opt.outWidth = ScreenSize.getWidth();
        if (theme > 1000) {
            bitmap = BitmapFactory.decodeResource(XApplication.getInstance2().getResources(),
                    ThemeColors.backgroundColors.get(theme), opt);
        } else {
            bitmap = Bitmap.createBitmap(ScreenSize.getWidth() / 8,
                    ScreenSize.getHeight() / 8, Bitmap.Config.RGB_565);
            bitmap.eraseColor(ThemeColors.backgroundColors.get(theme));
        }
        return bitmap;
    }

    /**
     * Packs each theme into a DownloadCounters: start holds the theme number and failed its text
     * color; below 1000 total holds the background color with end 0, while above 1000 done holds
     * the resource id with end 1000. Themes 0 to 6 all take the first branch.
     */
    public static List<DownloadCounters> buildThemeItems(int chosenTheme) {
        int[] themes = new int[]{0, 1, 2, 3, 4, 5, 6};
        List<DownloadCounters> themeList = new ArrayList<>();
        for (int i = 0; i < themes.length; i++) {
            DownloadCounters item = new DownloadCounters();
            item.start = themes[i];
            if (themes[i] > 1000) {
                item.done = backgroundColors.get(themes[i]);
                item.end = 1000;
            } else {
                item.total = backgroundColors.get(themes[i]);
                item.end = 0;
            }
            item.failed = textColors.get(themes[i]);
            themeList.add(item);
        }
        return themeList;
    }
}
