/*
 * Creates the ZssqBookApi proxy once, in the constructor, and hands that same instance out from
 * every getApi call.
 */
package com.x.zssqservice.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ZssqBookApi for the second book service on the shared OkHttpClient.
 */
public class ZssqBookService {
    private final ZssqBookApi api;

    public ZssqBookService(OkHttpClient okHttpClient) {
        // The base URL comes from the novel.zssq.base system property, falling back to the
        // built-in default; Retrofit rejects a base URL that does not end in a slash, and the
        // relative paths of ZssqBookApi resolve beneath it.
        this.api = new Retrofit.Builder().baseUrl(System.getProperty("novel.zssq.base", "http://api.example/zssq/")).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build().create(ZssqBookApi.class);
    }

    public ZssqBookApi getApi() {
        return api;
    }
}
