/*
 * Builds a ZssqBookService for the injector by handing the client from okHttpClientProvider to
 * ServiceModule.provideZssqBookService on every get(). The factory keeps no instance of its own,
 * so each call runs the module method again.
 */
package com.x.service.di.module;

import com.x.zssqservice.api.ZssqBookService;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideZssqBookService.
 */
public final class ServiceModule_ProvideZssqBookServiceFactory implements Factory<ZssqBookService> {
  private final ServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ServiceModule_ProvideZssqBookServiceFactory(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts do nothing unless the JVM runs with assertions on; a null module or provider
    // then shows up only at get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ZssqBookService get() {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideZssqBookService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZssqBookService> create(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceModule_ProvideZssqBookServiceFactory(module, okHttpClientProvider);
  }
}
