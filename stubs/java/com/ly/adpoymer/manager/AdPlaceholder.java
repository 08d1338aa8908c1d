package com.ly.adpoymer.manager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for the unserved ad SDK: the blank placeholder that fills every ad request,
 * a plain view with the word AD.
 */
class AdPlaceholder {

    static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF9E9E9E);
        view.setBackgroundColor(0xFFEEEEEE);
        view.setMinimumHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
