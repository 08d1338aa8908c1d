/*
 * Supplies a RequestRepository to the injector: each get() pulls a fresh value from the
 * OkHttpClient provider, passes it to ServiceModule.provideRequestRepository and returns the
 * result. Nothing is cached here, so every call reaches the module again.
 */
package com.x.service.di.module;

import com.x.service.api.RequestRepository;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideRequestRepository.
 */
public final class ServiceModule_ProvideRequestRepositoryFactory implements Factory<RequestRepository> {
  private final ServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ServiceModule_ProvideRequestRepositoryFactory(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // Java asserts run only when the JVM enables them, so without that a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RequestRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get() returns a value or throws.
    return Preconditions.checkNotNull(module.provideRequestRepository(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestRepository> create(ServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceModule_ProvideRequestRepositoryFactory(module, okHttpClientProvider);
  }
}
