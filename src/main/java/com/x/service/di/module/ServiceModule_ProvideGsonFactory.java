/*
 * Hands out the Gson from ServiceModule.provideGson on each get, throwing a NullPointerException
 * with the message shown if the module returns null.
 */
package com.x.service.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideGson.
 */
public final class ServiceModule_ProvideGsonFactory implements Factory<Gson> {
  private final ServiceModule module;

  public ServiceModule_ProvideGsonFactory(ServiceModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ServiceModule module) {
    return new ServiceModule_ProvideGsonFactory(module);
  }
}
