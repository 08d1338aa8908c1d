/*
 * Builds the bookshelf menu popup and routes its two entries. Arrangement dismisses the popup and
 * starts ShelfEditFragment; sort dismisses it and opens SortPopup at the same anchor. The content
 * is measured with the popup's own size before the popup is shown near the top end of the anchor's
 * window.
 */
package com.rendatra.novel.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.rendatra.novel.ui.bookshelf.ShelfEditFragment;
import com.rendatra.novel.utils.DensityUtil;
import com.latiaodushu.R;

public class ShelfPopup {
    // WRAP_CONTENT is measured unconstrained, any other size exactly
    private static int measureSpec(int value)
    {
        // For example, a fixed 270 px height becomes an exact 270 spec.
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(value), value == LayoutParams.WRAP_CONTENT ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
    }

    public static void showPopup(final View anchor)
    {
        final View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_shelf, null);
        // Width follows the content, height is fixed at 90dp converted to pixels, and the true
        // flag makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(
                contentView,
                LayoutParams.WRAP_CONTENT,
                (int) DensityUtil.dpToPx(90f),
                true);

        contentView.findViewById(R.id.tv_arrangement_book).setOnClickListener(ArrangeClickListener.create(popupWindow, anchor));
        contentView.findViewById(R.id.tv_sort_book).setOnClickListener(SortClickListener.create(popupWindow, anchor));

        contentView.measure(measureSpec(popupWindow.getWidth()), measureSpec(popupWindow.getHeight()));
        popupWindow.setTouchable(true);
        // Offsets the popup 10dp and 60dp from the top end corner, both converted to pixels.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, (int) DensityUtil.dpToPx(10f), (int) DensityUtil.dpToPx(60f));
    }

    static void onSortClicked(PopupWindow popupWindow, View anchor, View view) {
        popupWindow.dismiss();
        SortPopup.show(anchor);
    }

    static void onArrangeClicked(PopupWindow popupWindow, View anchor, View view) {
        popupWindow.dismiss();
        ShelfEditFragment.start(anchor.getContext());
    }
}
