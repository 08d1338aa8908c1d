/*
 * Keeps a reference to the Application passed to its constructor, for this holder's lifetime.
 */
package com.rendatra.novel.app;

import android.app.Application;

/**
 * 管理 {@link Application}
 */
public class ApplicationHolder {

    //全局的 Application
    private Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }

}
