/*
 * Works like BasePresenter: it holds the view and a CompositeSubscription, and detachView
 * unsubscribes everything before clearing the view. The view here is protected rather than public.
 * It also adds more empty hooks for subclasses: start, resume, pause, saving and restoring state,
 * first show and create.
 */
package com.x.mvp.base.a;

import android.os.Bundle;

import com.x.mvp.base.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class LifecyclePresenter<V extends BaseView> {
    protected V view;
    /**
     * Created once per presenter; RxJava unsubscribes anything added to it after detachView has
     * unsubscribed it.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        unsubscribeAll();
        view = null;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        subscriptions.unsubscribe();
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onRestoreState(Bundle bundle) {

    }

    public void onSaveState(Bundle bundle) {

    }

    public void onFirstShow(Bundle bundle) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }
}
