/*
 * Supplies VpnApi to Dagger by calling AppModule.provideVpnApi with a NetworkUtils taken from the
 * injected provider. get resolves that provider and calls the module on every call, keeping no
 * instance of its own. The static provideVpnApi does the same for callers that already hold both
 * arguments.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.api.VpnApi;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVpnApiFactory implements Factory<VpnApi> {
  private final AppModule module;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public AppModule_ProvideVpnApiFactory(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public VpnApi get() {
    return provideVpnApi(module, networkUtilsProvider.get());
  }

  public static AppModule_ProvideVpnApiFactory create(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new AppModule_ProvideVpnApiFactory(module, networkUtilsProvider);
  }

  public static VpnApi provideVpnApi(AppModule instance, NetworkUtils networkUtils) {
    // A null from the module method throws here instead of being handed to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnApi(networkUtils));
  }
}
