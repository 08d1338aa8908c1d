/*
 * Builds the RemoteBookSource by fetching the client, the book service and the map manager from
 * their providers and passing them to ServiceModule.provideRemoteBookSource. The module adds the
 * application it holds, so the four-argument RemoteBookSource constructor is reached through three
 * providers plus the module.
 */
package com.x.service.di.module;

import com.x.service.api.RemoteBookSource;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ZssqBookService;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideRemoteBookSource.
 */
public final class ServiceModule_ProvideRemoteBookSourceFactory implements Factory<RemoteBookSource> {
  private final ServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ZssqBookService> zssqBookServiceProvider;
  private final Provider<MapManger> mapMangerProvider;

  public ServiceModule_ProvideRemoteBookSourceFactory(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ZssqBookService> zssqBookServiceProvider, Provider<MapManger> mapMangerProvider) {
    // Each assert here runs only with Java assertions enabled; without them a null provider
    // surfaces later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert zssqBookServiceProvider != null;
    this.zssqBookServiceProvider = zssqBookServiceProvider;
    assert mapMangerProvider != null;
    this.mapMangerProvider = mapMangerProvider;
  }

  @Override
  public RemoteBookSource get() {
    // Providers are asked in the order client, book service, map manager, matching the module
    // method's parameters; a null source throws with the message shown.
    return Preconditions.checkNotNull(module.provideRemoteBookSource(okHttpClientProvider.get(), zssqBookServiceProvider.get(), mapMangerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteBookSource> create(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ZssqBookService> zssqBookServiceProvider, Provider<MapManger> mapMangerProvider) {
    return new ServiceModule_ProvideRemoteBookSourceFactory(module, okHttpClientProvider, zssqBookServiceProvider, mapMangerProvider);
  }
}
