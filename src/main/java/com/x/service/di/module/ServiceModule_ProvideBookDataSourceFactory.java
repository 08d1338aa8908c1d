/*
 * Builds a BookDataSource by fetching all five dependencies from their providers and passing them
 * to ServiceModule.provideBookDataSource. Every get call repeats this; the factory itself keeps no
 * result, so any sharing comes from the providers it was given.
 */
package com.x.service.di.module;

import com.x.service.api.BookDataSource;
import com.x.service.api.RemoteBookSource;
import com.x.service.api.RequestRepository;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ZssqBookService;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideBookDataSource.
 */
public final class ServiceModule_ProvideBookDataSourceFactory implements Factory<BookDataSource> {
  private final ServiceModule module;
  private final Provider<RemoteBookSource> remoteBookSourceProvider;
  private final Provider<RequestRepository> requestRepositoryProvider;
  private final Provider<ZssqBookService> zssqBookServiceProvider;
  private final Provider<MapManger> mapMangerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Each assert runs only when Java assertions are enabled; otherwise a null module or provider is
   * stored and fails later with a NullPointerException in get.
   */
  public ServiceModule_ProvideBookDataSourceFactory(ServiceModule module, Provider<RemoteBookSource> remoteBookSourceProvider, Provider<RequestRepository> requestRepositoryProvider, Provider<ZssqBookService> zssqBookServiceProvider, Provider<MapManger> mapMangerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert remoteBookSourceProvider != null;
    this.remoteBookSourceProvider = remoteBookSourceProvider;
    assert requestRepositoryProvider != null;
    this.requestRepositoryProvider = requestRepositoryProvider;
    assert zssqBookServiceProvider != null;
    this.zssqBookServiceProvider = zssqBookServiceProvider;
    assert mapMangerProvider != null;
    this.mapMangerProvider = mapMangerProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookDataSource get() {
    // All five providers are asked in argument order, so each dependency is created or fetched
    // before the module method runs; a null result throws a NullPointerException carrying the
    // message shown.
    return Preconditions.checkNotNull(module.provideBookDataSource(remoteBookSourceProvider.get(), requestRepositoryProvider.get(), zssqBookServiceProvider.get(), mapMangerProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static Factory<BookDataSource> create(ServiceModule module, Provider<RemoteBookSource> remoteBookSourceProvider, Provider<RequestRepository> requestRepositoryProvider, Provider<ZssqBookService> zssqBookServiceProvider, Provider<MapManger> mapMangerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceModule_ProvideBookDataSourceFactory(module, remoteBookSourceProvider, requestRepositoryProvider, zssqBookServiceProvider, mapMangerProvider, okHttpClientProvider);
  }
}
