package com.x.service.api;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient for plain requests outside the Retrofit services.
 */
public class RequestRepository {
    OkHttpClient httpClient;

    public RequestRepository(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
