/*
 * Hands out the MapManger from ServiceModule.provideMapManger, calling the module on every get; a
 * null from the module becomes a NullPointerException with the message shown.
 */
package com.x.service.di.module;

import com.x.service.entity.map.MapManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ServiceModule.provideMapManger.
 */
public final class ServiceModule_ProvideMapMangerFactory implements Factory<MapManger> {
  private final ServiceModule module;

  public ServiceModule_ProvideMapMangerFactory(ServiceModule module) {
    // Only checked when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MapManger get() {
    return Preconditions.checkNotNull(module.provideMapManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapManger> create(ServiceModule module) {
    return new ServiceModule_ProvideMapMangerFactory(module);
  }
}
