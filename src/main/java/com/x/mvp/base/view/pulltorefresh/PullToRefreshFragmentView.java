package com.x.mvp.base.view.pulltorefresh;

import android.view.View;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Fragment whose layout holds a PtrFrameLayout with id ptr_frame; initViews hooks the frame up to
 * this handler.
 */
public abstract class PullToRefreshFragmentView<P> extends FragmentView<P> implements PtrHandler {
    /**
     * getLayoutType value for lists that cannot be pulled to refresh.
     */
    protected static final int LAYOUT_TYPE_NO_REFRESH = 2;

    private PtrFrameLayout ptrFrame;

    /**
     * 0 and 1 show the classic pull header; 2 turns pulling off.
     */
    protected int getLayoutType() {
        return 0;
    }

    /**
     * 1 adds load-more on scroll (recycler bases); 0 is pull-to-refresh only.
     */
    protected int getRefreshMode() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (ptrFrame == null) {
            ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
            PullToRefreshSupport.setup(ptrFrame, this, getLayoutType() != LAYOUT_TYPE_NO_REFRESH);
        }
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * True while the view can still scroll towards its top.
     */
    public boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * Starts a refresh as if the user had pulled, showing the header when pulling is on.
     */
    public void startRefresh() {
        if (ptrFrame != null && ptrFrame.isEnabled()) {
            ptrFrame.autoRefresh();
        } else {
            onRefreshBegin(ptrFrame);
        }
    }

    /**
     * Closes the pull header after a refresh.
     */
    public void hideRefreshing() {
        if (ptrFrame != null) ptrFrame.refreshComplete();
    }
}
