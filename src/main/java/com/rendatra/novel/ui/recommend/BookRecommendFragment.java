/*
 * Home recommendation screen with pull-to-refresh. The presenter supplies a RecommendTypeList to
 * showRecommend, which inserts a navigation section and hands all sections to one lazily created
 * RecommendAdapter. The RecyclerView never scrolls itself; the surrounding NestedScrollView does,
 * and a pull refresh is allowed only when that scroll view cannot scroll further up. refreshData
 * reloads through the presenter only while the fragment is attached.
 */
package com.rendatra.novel.ui.recommend;

import android.graphics.RectF;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.main.Refreshable;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.mvp.util.DisplayUtils;
import com.x.mvp.util.ScreenSize;
import com.x.service.entity.RecommendTypeList;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BookRecommendFragment extends PullToRefreshRecyclerFragmentView<BookRecommendPresenter> implements Refreshable {

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.empty_view)
    View emptyView;

    RecommendAdapter adapter;

    public void showRecommend(RecommendTypeList list) {
        // A synthetic section with typeId "10" carries the banner's nav_list and is inserted at
        // index 1, just after the first section; an empty list.list makes add throw
        // IndexOutOfBoundsException.
        RecommendTypeList.RecommendType type = new RecommendTypeList.RecommendType();
        type.typeId = "10";
        type.nav_list = list.bookCityBanner.data.nav_list;
        list.list.add(1,type);
        // Both branches set the same items, so the adapter is refilled whether or not it already
        // held data.
        if (createAdapter().getItems() != null && createAdapter().getItems().size()>0) {
            createAdapter().setItems(list.list);
        } else {
            createAdapter().setItems(list.list);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(scrollView);
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getRecyclerView().setAdapter(createAdapter());
        ((com.x.mvp.widget.PtrFrameLayout)ptrFrame).setRect(new RectF(0,0, ScreenSize.getWidth(), DisplayUtils.dip2px(getActivity(),164.0F)));
    }

    @OnClick(R.id.search)
    void onclick() {
        MainActivity.startOnSearchTab(getActivity());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // With both scroll directions disabled the list never scrolls on its own; scrolling comes
        // from the NestedScrollView that checkCanDoRefresh inspects.
        return new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Created once and reused; creation reads presenter.getUserId(), so the presenter must be
        // injected before the first call.
        if (adapter == null) {
            adapter = new RecommendAdapter(getRecyclerView(), getFragmentManager(), presenter.getUserId());
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void refreshData() {
        if (isAdded()) {
            if (presenter  != null)
                presenter.loadData();
        }
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

}
