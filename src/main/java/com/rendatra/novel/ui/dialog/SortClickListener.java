/*
 * Click handler for the shelf popup's sort entry. It keeps the popup and its anchor, and forwards
 * each click to ShelfPopup.onSortClicked, which dismisses the popup and opens SortPopup.
 */
package com.rendatra.novel.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

final class SortClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final View anchor;

    public static View.OnClickListener create(PopupWindow popupWindow, View anchor) {
        return new SortClickListener(popupWindow, anchor);
    }

    private SortClickListener(PopupWindow popupWindow, View anchor) {
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        ShelfPopup.onSortClicked(popupWindow, anchor, v);
    }
}
