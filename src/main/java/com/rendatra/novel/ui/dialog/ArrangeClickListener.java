/*
 * Click handler for the shelf popup's arrangement entry. It keeps the popup and its anchor, and
 * forwards each click to ShelfPopup.onArrangeClicked, which dismisses the popup and opens the
 * shelf editor.
 */
package com.rendatra.novel.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

final class ArrangeClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final View anchor;

    public static View.OnClickListener create(PopupWindow popupWindow, View anchor) {
        return new ArrangeClickListener(popupWindow, anchor);
    }

    private ArrangeClickListener(PopupWindow popupWindow, View anchor) {
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        ShelfPopup.onArrangeClicked(popupWindow, anchor, v);
    }
}
