/*
 * Hands out the interceptor from ServiceModule.provideHttpLoggingInterceptor; each get calls the
 * module again, and a null result ends in a NullPointerException with the message shown.
 */
package com.x.service.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideHttpLoggingInterceptor.
 */
public final class ServiceModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ServiceModule module;

  public ServiceModule_ProvideHttpLoggingInterceptorFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each call of the module method builds a new interceptor at the BASIC level.
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(ServiceModule module) {
    return new ServiceModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
