package com.x.mvp.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Tells of a new app version: its name and notes, with an update and a close button. Arguments:
 * "version_num", "version_content", "download_url" and "key_force_update_type"; type 1 is a
 * forced update, which has no close button and cannot be cancelled.
 */
public class FindVersionDialogFragment extends DialogFragment {
    private View.OnClickListener updateClickListener;

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        this.updateClickListener = listener;
    }

    private boolean isForceUpdate() {
        Bundle args = getArguments();
        return args != null && args.getInt("key_force_update_type", 0) == 1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + args.getString("version_num", ""))
                .setMessage(args.getString("version_content", ""))
                .setPositiveButton("立即更新", null);
        boolean force = isForceUpdate();
        if (!force) {
            builder.setNegativeButton("关闭", null);
        }
        setCancelable(!force);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        return dialog;
    }

    /**
     * The buttons are wired here, after the dialog has made them, so that a tap does not close a
     * forced update by itself; the update listener decides.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) return;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateClickListener != null) {
                    updateClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        View close = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
