/*
 * Holds an attached view of type V and a CompositeSubscription of RxJava work tied to it. Callers
 * attach the view, register subscriptions with addSubscription, and call detachView to unsubscribe
 * them and drop the view. The lifecycle hooks are empty defaults for subclasses.
 */
package com.x.mvp.base.a;

import android.os.Bundle;

import com.x.mvp.base.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * One instance per presenter, so after detachView has unsubscribed it, RxJava's
     * CompositeSubscription unsubscribes any later addition at once.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    public V view;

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

    public void onCreate(Bundle bundle) {

    }

    public void onRestoreState(Bundle bundle) {

    }

    public void onStart() {

    }

    public void onStop() {

    }
}
