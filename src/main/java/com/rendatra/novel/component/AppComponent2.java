package com.rendatra.novel.component;

import com.x.mvp.di.component.AppComponent;
import com.x.service.api.BookDataSource;

/**
 * App-wide objects exposed to dependent components.
 */
public interface AppComponent2 extends AppComponent{

    /**
     * Must not return null; DaggerFragmentComponent throws on null from either method.
     */
    com.google.gson.Gson gson();

    BookDataSource service();
}
