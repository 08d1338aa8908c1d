package com.x.mvp.base.view.pulltorefresh;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Frame setup shared by the activity and fragment pull-to-refresh bases.
 */
final class PullToRefreshSupport {
    private PullToRefreshSupport() {
    }

    /**
     * A layout without a frame is left alone. The classic header is added unless the layout gives
     * one.
     */
    static void setup(PtrFrameLayout frame, PtrHandler handler, boolean enabled) {
        if (frame == null) return;
        if (frame.getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(frame.getContext());
            frame.setHeaderView(header);
            frame.addPtrUIHandler(header);
        }
        frame.setPtrHandler(handler);
        frame.setEnabled(enabled);
    }
}
