package com.rendatra.novel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Dialogs shared by several screens.
 */
public class DialogUtil {

    private static final String[] SHARE_TARGETS = {"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"};

    /**
     * Lists the share targets; picking one closes the dialog and calls the listener's matching
     * callback with the picked row. layoutRes is the calling screen's layout.
     */
    public static Dialog showShareDialog(final Activity activity, int layoutRes, final ShareClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(SHARE_TARGETS, null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                ListView list = dialog.getListView();
                list.setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            listener.onWeixinClick(view);
                            break;
                        case 1:
                            listener.onWeixinCircleClick(view);
                            break;
                        case 2:
                            listener.onQqClick(view);
                            break;
                        case 3:
                            listener.onQzoneClick(view);
                            break;
                        default:
                            listener.onSinaClick(view);
                            break;
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }
}
