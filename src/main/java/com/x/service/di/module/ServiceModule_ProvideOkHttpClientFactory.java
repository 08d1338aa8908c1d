/*
 * Builds the OkHttpClient by taking an interceptor from its provider and passing it to
 * ServiceModule.provideOkHttpClient, once per get.
 */
package com.x.service.di.module;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideOkHttpClient.
 */
public final class ServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceModule module;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ServiceModule_ProvideOkHttpClientFactory(ServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, this runs only with Java assertions enabled.
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched first, then the client is built around it; a null client throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideOkHttpClient(loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ServiceModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
  }
}
