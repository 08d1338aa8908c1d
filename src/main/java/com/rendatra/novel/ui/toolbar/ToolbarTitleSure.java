/*
 * Configures an app bar with a back view on the left, a title in the center and a text action on
 * the right. Each setter stores its value, applies it to the view if that view already exists, and
 * returns this for chaining. The create methods apply stored values at inflation, so the setters
 * may be called before or after the views exist.
 */
package com.rendatra.novel.ui.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarConfig;

public class ToolbarTitleSure extends AppBarConfig {

    @Override
    protected View createRightView(LayoutInflater inflater) {
        // When sureText is empty the right view keeps the layout's own text, and a textColor of 0
        // keeps the layout's color.
        View view = inflater.inflate(R.layout.toolbar_sure, null);
        sureView = (TextView) view.findViewById(R.id.txt);
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        if (textColor != 0) sureView.setTextColor(textColor);
        return view;
    }

    String titleText;

    public ToolbarTitleSure setTitle(String title) {
        this.titleText = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    TextView titleView;
    TextView sureView;
    String sureText;

    public ToolbarTitleSure setSureText(String txt) {
        this.sureText = txt;
        if (sureView != null) {
            sureView.setText(txt);
        }
        return this;
    }

    int textColor;

    /**
     * Colors the title and the right text; 0 keeps the layouts' colors.
     */
    public ToolbarTitleSure setTextColor(int color) {
        this.textColor = color;
        if (titleView != null && color != 0) titleView.setTextColor(color);
        if (sureView != null && color != 0) sureView.setTextColor(color);
        return this;
    }

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.toolbar_back, null);
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        // The title view is captured here so later calls to setTitle and setTextColor can update
        // it directly.
        View view = inflater.inflate(R.layout.toolbar_title, null);
        titleView = (TextView) view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (textColor != 0) titleView.setTextColor(textColor);
        return view;
    }
}
