/*
 * Supplies the app's network objects as one shared instance each per Dagger component, since every
 * provider here is a singleton. The logging interceptor goes into the OkHttpClient, that client
 * goes into the book service, the remote source and the request repository, and the remote source
 * is then handed out wherever a BookDataSource is asked for.
 */
package com.x.service.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.x.service.api.BookDataSource;
import com.x.service.api.RemoteBookSource;
import com.x.service.api.RequestRepository;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ZssqBookService;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the network stack and the book data source. The app's BookDataSource is the
 * RemoteBookSource, which reads chapters from the second book service.
 */
@Module
public class ServiceModule {
    private final Application application;

    /**
     * The application is kept only to be passed on to RemoteBookSource.
     */
    public ServiceModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // BASIC logs each request and response line without headers or bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        // Connect, read and write each wait up to 60 seconds before the call fails.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    ZssqBookService provideZssqBookService(OkHttpClient okHttpClient) {
        return new ZssqBookService(okHttpClient);
    }

    @Provides
    @Singleton
    MapManger provideMapManger() {
        return new MapManger();
    }

    @Provides
    @Singleton
    RemoteBookSource provideRemoteBookSource(OkHttpClient okHttpClient, ZssqBookService zssqBookService, MapManger mapManger) {
        // The source gets the book service's api object, not the service itself.
        return new RemoteBookSource(okHttpClient, zssqBookService.getApi(), mapManger, application);
    }

    @Provides
    @Singleton
    RequestRepository provideRequestRepository(OkHttpClient okHttpClient) {
        return new RequestRepository(okHttpClient);
    }

    @Provides
    @Singleton
    BookDataSource provideBookDataSource(RemoteBookSource remoteBookSource, RequestRepository requestRepository, ZssqBookService zssqBookService, MapManger mapManger, OkHttpClient okHttpClient) {
        // Returns the RemoteBookSource as it is, so asking for BookDataSource or for
        // RemoteBookSource gives the same singleton.
        return remoteBookSource;
    }
}
