package com.x.mvp.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Joins text parts, each in its own colour: part i takes colour i, and parts past the last colour
 * take the colours again from the start.
 */
public class ColorTextBuilder {
    private final int[] colors;

    /**
     * Colours as "#RRGGBB" strings.
     */
    public ColorTextBuilder(String... colors) {
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = Color.parseColor(colors[i]);
        }
    }

    public CharSequence build(String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i] == null ? "" : parts[i];
            int start = builder.length();
            builder.append(part);
            if (colors.length > 0) {
                builder.setSpan(new ForegroundColorSpan(colors[i % colors.length]), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
