/*
 * Supplies FlagApi to Dagger by calling AppModule.provideFlagApi with a NetworkUtils taken from
 * the injected provider. get resolves that provider and calls the module on every call, keeping no
 * instance of its own. The static provideFlagApi does the same for callers that already hold both
 * arguments.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.api.FlagApi;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFlagApiFactory implements Factory<FlagApi> {
  private final AppModule module;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public AppModule_ProvideFlagApiFactory(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public FlagApi get() {
    return provideFlagApi(module, networkUtilsProvider.get());
  }

  public static AppModule_ProvideFlagApiFactory create(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new AppModule_ProvideFlagApiFactory(module, networkUtilsProvider);
  }

  public static FlagApi provideFlagApi(AppModule instance, NetworkUtils networkUtils) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFlagApi(networkUtils));
  }
}
