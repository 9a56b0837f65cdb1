/*
 * Supplies IpApi to Dagger by calling AppModule.provideIpApi with a NetworkUtils resolved from the
 * injected provider. Nothing is cached here: every get call resolves the provider and invokes the
 * module again. The static provideIpApi is the same path for callers that already hold both
 * arguments.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.api.IpApi;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIpApiFactory implements Factory<IpApi> {
  private final AppModule module;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public AppModule_ProvideIpApiFactory(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public IpApi get() {
    return provideIpApi(module, networkUtilsProvider.get());
  }

  public static AppModule_ProvideIpApiFactory create(AppModule module,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new AppModule_ProvideIpApiFactory(module, networkUtilsProvider);
  }

  public static IpApi provideIpApi(AppModule instance, NetworkUtils networkUtils) {
    // Throws if the module method returns null instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideIpApi(networkUtils));
  }
}
