/*
 * Supplies an app-bar left view that holds an icon and a title, with empty center and right slots.
 * setIconRes and setTitle store their value and also apply it when the view already exists.
 * createLeftView applies stored values when it inflates, so either call order shows them.
 */
package com.rendatra.novel.ui.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarConfig;

public class ToolbarLeftTitle extends AppBarConfig {

    ImageView iconView;
    TextView titleView;

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        return null;
    }

    int iconRes;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
    }

    String title;

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Inflates without a parent. An iconRes of 0 or an empty title leaves the layout's own
     * defaults in place.
     */
    @Override
    protected View createLeftView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.toolbar_left_title, null);
        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.txt);

        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        return view;
    }
}
