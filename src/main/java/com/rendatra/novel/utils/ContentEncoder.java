package com.rendatra.novel.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Prepares chapter text for the cache files and formats word counts for display.
 */
public class ContentEncoder {

    /**
     * Turns a chapter body into the plain text the reader pages through: HTML line breaks and
     * paragraphs become newlines, other tags and common entities are dropped, and every non-empty
     * paragraph is indented with two full-width spaces. A null body gives "".
     */
    public static String encode(String body) {
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        String text = body.replaceAll("(?i)<br\\s*/?>|</p>|<p[^>]*>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .replace("\r\n", "\n");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : text.split("\n")) {
            String line = paragraph.trim().replaceAll("^[\\s\u3000]+", "");
            if (line.length() > 0) {
                builder.append("\u3000\u3000").append(line).append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * The count in units of ten thousand with one decimal, e.g. 123456 gives "12.3"; callers add
     * "万字".
     */
    public static String formatWordCount(int wordCount) {
        return String.format(Locale.US, "%.1f", wordCount / 10000f);
    }
}
