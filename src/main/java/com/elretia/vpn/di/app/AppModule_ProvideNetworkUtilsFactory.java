/*
 * Supplies NetworkUtils to Dagger from AppModule.provideNetworkUtils, which takes no arguments, so
 * the factory needs only the module. Each get call invokes the module method again.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.extensions.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final AppModule module;

  public AppModule_ProvideNetworkUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtils get() {
    return provideNetworkUtils(module);
  }

  public static AppModule_ProvideNetworkUtilsFactory create(AppModule module) {
    return new AppModule_ProvideNetworkUtilsFactory(module);
  }

  public static NetworkUtils provideNetworkUtils(AppModule instance) {
    // Throws if the module returns null instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtils());
  }
}
