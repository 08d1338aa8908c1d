package com.x.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A one-time guide laid over the whole activity. It is shown when built, unless it was already
 * dismissed once under the same show key; the view with the dismiss id closes it for good.
 */
public class GuideView {
    private static final String PREFS_NAME = "mvp_guide";

    private final Activity activity;
    private final int layoutId;
    private final int dismissViewId;
    private final String showKey;
    private View guideView;

    private GuideView(Builder builder) {
        this.activity = (Activity) builder.context;
        this.layoutId = builder.layoutId;
        this.dismissViewId = builder.dismissViewId;
        this.showKey = builder.showKey;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void showIfNew() {
        if (layoutId == 0 || prefs().getBoolean(showKey, false)) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        guideView = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        // Taps on the guide do not reach the screen below it.
        guideView.setClickable(true);
        View dismissView = guideView.findViewById(dismissViewId);
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decor.removeView(guideView);
                    prefs().edit().putBoolean(showKey, true).apply();
                }
            });
        }
        decor.addView(guideView);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int dismissViewId;
        private String showKey = "";

        /**
         * The context must be the activity to cover.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setDismissViewId(int dismissViewId) {
            this.dismissViewId = dismissViewId;
            return this;
        }

        public Builder setShowKey(String showKey) {
            this.showKey = showKey;
            return this;
        }

        public GuideView build() {
            GuideView guide = new GuideView(this);
            guide.showIfNew();
            return guide;
        }
    }
}
