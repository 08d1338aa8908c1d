package com.x.mvp.base.view.pulltorefresh;

import android.os.Bundle;
import android.view.View;

import com.x.mvp.R;
import com.x.mvp.base.view.activity.ActivityView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Activity whose layout holds a PtrFrameLayout with id ptr_frame. After the MVP setup,
 * onParseArguments and initViews run; initViews hooks the frame up to this handler.
 */
public abstract class PullToRefreshActivityView<P> extends ActivityView<P> implements PtrHandler {
    /**
     * getLayoutType value for lists that cannot be pulled to refresh.
     */
    protected static final int LAYOUT_TYPE_NO_REFRESH = 2;

    protected PtrFrameLayout ptrFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onParseArguments();
        initViews();
    }

    /**
     * Reads the intent before the views are set up.
     */
    protected void onParseArguments() {
    }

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

    protected void initViews() {
        if (ptrFrameLayout == null) {
            ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame);
            PullToRefreshSupport.setup(ptrFrameLayout, this, getLayoutType() != LAYOUT_TYPE_NO_REFRESH);
        }
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrFrameLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Closes the pull header after a refresh.
     */
    public void hideRefreshing() {
        if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
    }
}
