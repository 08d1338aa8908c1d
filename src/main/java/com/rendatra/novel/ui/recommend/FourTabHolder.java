/*
 * Shows a section's nav entries in a fixed four-column grid and acts on taps. Type "1" entries
 * open built-in screens by configure_id, or start a task-reward claim. Type "2" entries open a web
 * page. The claim request runs through the shared data service, and API error codes on that
 * request send the user to login or to the today-task page.
 */
package com.rendatra.novel.ui.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.ui.bookstack.BillActivity;
import com.rendatra.novel.ui.bookstack.CatTabActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.EventTracker;
import com.rendatra.novel.utils.appbrowser.WebViewActionActivity;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.util.WebLauncher;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.RecommendTypeList;
import com.x.service.entity.user.BookCityBanner;

import rx.schedulers.Schedulers;

public class FourTabHolder extends RecommendHolder implements ListRecyclerAdapter.OnItemClickListener {
    FourTabAdpter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    BookDataSource service;
    ADConfig adConfig;
    /**
     * Collects the claim-reward requests started from this holder.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public FourTabHolder(View itemView, FragmentManager fragment) {
        super(itemView, fragment);
        // Four columns with scrolling disabled in both directions, so the grid does not scroll on
        // its own inside the outer list.
        recyclerview.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new FourTabAdpter(recyclerview);
        recyclerview.setAdapter(adapter);
        // The service and ad config come from the application objects when the holder is built,
        // not through the constructor.
        service = ((AppComponent2) XApplication.getAppComponent()).service();
        adConfig = XApplication.getInstance2().getAdConfig();
    }

    private void openTodayTask(Base resp) {
        // The response is not read; any successful claim opens the today-task page with its
        // dialog.
        TodayTaskActivity.startWithDialog(recyclerview.getContext());
    }

    private void handleError(Throwable throwable) {
        // Only ApiException is handled: code 6 opens login with argument 1, and code 1 opens the
        // today-task page without the dialog. Other codes and other error types are dropped with
        // no message.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() == 6) {
                LoginActivity.start(recyclerview.getContext(), 1);
            }
            if (((ApiException) throwable).getCode() == 1) {
                TodayTaskActivity.start(recyclerview.getContext());
            }
        }


    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items come from the section's nav_list, so each one is a BookCityBanner.Nav.
        BookCityBanner.Nav nav = (BookCityBanner.Nav) item;
        // type "1": built-in entry chosen by configure_id; type "2": web page
        if (nav.type.equals("1")) {
            // Switching on a String needs a non-null configure_id; values other than "1" to "5" do
            // nothing.
            switch (nav.configure_id) {
                case "1":
                    CatTabActivity.start(view.getContext());
                    break;
                case "2":
                    BillActivity.start(view.getContext());
                    break;
                case "3":
                    loadData();
                    break;
                case "4":
                    // Being logged in here only means that the service has a current user.
                    if (isLoggedIn()) {
                        PointActivity.start(view.getContext());
                    } else {
                        LoginActivity.start(view.getContext());
                    }
                    break;
                case "5":
                    EventTracker.track(view.getContext(), "书城");
                    WebLauncher.open(view.getContext(), adConfig.entUrl);
                    break;
            }
        } else if (nav.type.equals("2")) {

            // The URL is always passed; share copy is passed only when activity_list is non-null;
            // the share flag is true only when is_share equals 1.
            Intent intent = new Intent();
            intent.putExtra("url", nav.link_url);
            if (nav.activity_list != null) {
                intent.putExtra("sharecopy", nav.activity_list);
            }
            intent.putExtra("iscanshare", nav.is_share == 1 ? true : false);
            intent.setClass(view.getContext(), WebViewActionActivity.class);
            view.getContext().startActivity(intent);
        }

    }

    @Override
    public void bindType(RecommendTypeList.RecommendType type) {
        super.bindType(type);
        // The items are replaced on every bind; this holder is then set as the click listener so
        // taps reach onItemClick.
        adapter.setItems(type.nav_list);

        adapter.setItemClickListener(this);
    }

    public void addSubscription(rx.Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public void bind(Object o) {
        bindType((RecommendTypeList.RecommendType) o);
    }

    public boolean isLoggedIn() {
        return service.getCurrentUser() != null;
    }

    public void loadData() {
        // The claim runs on the io scheduler and its callbacks run on the main thread, so opening
        // activities from them happens on the UI thread.
        addSubscription(service.claimTaskReward().
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(o -> {
            openTodayTask((Base) o);
        }, throwable -> {
            handleError(throwable);
        }));
    }
}
