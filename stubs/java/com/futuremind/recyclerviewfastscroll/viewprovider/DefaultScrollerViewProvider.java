package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.indicator.DefaultIndicator;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: the default bubble and handle, which
 * the project's own DefaultIndicator already builds. Subclasses override provideBubbleView and
 * provideBubbleTextView to keep the views FastScroller gets.
 */
public class DefaultScrollerViewProvider extends DefaultIndicator {

    public View provideBubbleView(ViewGroup container) {
        return super.createBubble(container);
    }

    public TextView provideBubbleTextView() {
        return super.getBubbleView();
    }

    @Override
    public View createBubble(ViewGroup container) {
        return provideBubbleView(container);
    }

    @Override
    public TextView getBubbleView() {
        return provideBubbleTextView();
    }
}
