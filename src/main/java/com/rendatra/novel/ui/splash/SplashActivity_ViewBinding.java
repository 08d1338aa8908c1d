/*
 * ButterKnife binding for SplashActivity: the constructor finds each required view in source,
 * stores it in the activity's fields and wires the countdown container's click to clickCountDown;
 * unbind clears them again.
 */
package com.rendatra.novel.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;
    private View viewCountDownContainer;

    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.nativeADContainer = Utils.findRequiredViewAsType(source, R.id.nativeADContainer, "field 'nativeADContainer'", RelativeLayout.class);
        target.splashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashImg'", ImageView.class);
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.countDownDigital = Utils.findRequiredViewAsType(source, R.id.count_down_digital, "field 'countDownDigital'", TextView.class);
        // This one view serves both a field and the click handler, so it is also kept in
        // viewCountDownContainer for unbind to remove the listener.
        View view = Utils.findRequiredView(source, R.id.count_down_container, "field 'countDownContainer' and method 'clickCountDown'");
        target.countDownContainer = view;
        viewCountDownContainer = view;
        // DebouncingOnClickListener ignores a rapid second tap, so clickCountDown is not run twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCountDown();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nativeADContainer = null;
        target.splashImg = null;
        target.bottom = null;
        target.countDownDigital = null;
        target.countDownContainer = null;

        viewCountDownContainer.setOnClickListener(null);
        viewCountDownContainer = null;

        this.target = null;
    }
}
