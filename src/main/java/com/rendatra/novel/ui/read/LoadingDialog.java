/*
 * Builds a small centered loading dialog whose image spins whenever the window's focus changes.
 * show only configures and returns the dialog; it does not display it.
 */
package com.rendatra.novel.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.latiaodushu.R;

public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog show(Context context, boolean cancelable, OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.Custom_Progress);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setContentView(R.layout.loading_book);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Gravity is set on the live attributes, then the same object is read again, dimmed
        // lightly to 0.2 and written back so the window applies both settings.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.loading);
        // Runs on every focus change, gained or lost, starting a fresh counter-clockwise turn
        // around the image center: 2000 ms per turn with 100 repeats, 101 turns or about 202
        // seconds in total.
        RotateAnimation rotate = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(100);
        rotate.setDuration(2000);
        imageView.startAnimation(rotate);
    }

}
