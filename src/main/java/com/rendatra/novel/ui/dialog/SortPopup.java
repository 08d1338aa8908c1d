/*
 * Full-screen popup for choosing how the shelf is ordered, by update or by reading. Two checkboxes
 * act as a single choice, which is stored under the isByUpdateSort preference and announced
 * through EventPoster.postHide. The popup closes only through its ll_pop_sort view or its OK view.
 */
package com.rendatra.novel.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.utils.PreferenceUtils;
import com.latiaodushu.R;

public class SortPopup {
    public static void show(View anchor)
    {
        final View popup = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_sort, null);
        // Matches the parent in both directions, and the true flag makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(
                popup,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                true);
        popup.findViewById(R.id.ll_pop_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popup.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final CheckBox updateBox=(CheckBox) popup.findViewById(R.id.update);
        final CheckBox readBox=(CheckBox) popup.findViewById(R.id.read);
        View orderByUpdateView=popup.findViewById(R.id.orderByUpdate);
        View orderByReadView=popup.findViewById(R.id.orderByRead);

        orderByUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice checks one box and clears the other, saves the preference and posts
                // the event, without closing the popup.
                updateBox.setChecked(true);
                readBox.setChecked(false);
                PreferenceUtils.getInstance().putBoolean("isByUpdateSort",true);
                EventPoster.postHide();
            }
        });
        orderByReadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBox.setChecked(false);
                readBox.setChecked(true);
                PreferenceUtils.getInstance().putBoolean("isByUpdateSort",false);
                EventPoster.postHide();
            }
        });
        // A missing preference reads as false, so the reading order is checked by default. This
        // runs before the popup is shown, and setChecked here does not trigger the row click
        // listeners, so nothing is saved or posted.
        boolean isByUpdateSort = PreferenceUtils.getInstance().getBoolean("isByUpdateSort", false);
        if(isByUpdateSort){
            updateBox.setChecked(true);
            readBox.setChecked(false);
        }else{
            updateBox.setChecked(false);
            readBox.setChecked(true);
        }

        popupWindow.setTouchable(true);
        // Shown at the bottom of the anchor's window with no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

}
