package com.x.mvp.di.component;

/**
 * Application-wide graph kept by MVPApplication. The app's own component extends it with the
 * objects it shares.
 */
public interface AppComponent {
}
