/*
 * Gives subclasses a content view from getLayoutId and Butter Knife bindings made right after it
 * in onCreate, so bound fields are usable once super.onCreate returns; onDestroy unbinds them.
 */
package com.x.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: sets the content from getLayoutId and binds the annotated views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when no binding was made.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
