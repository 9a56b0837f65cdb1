/*
 * Builds VpnRepository instances for Dagger by taking a VpnDao, a VpnApi and a NetworkUtils from
 * their providers and passing them to the constructor. The factory holds only the providers and
 * keeps no instance, so each get call resolves them again and constructs a new repository. Whether
 * the three dependencies are shared depends on how their providers are bound.
 */
package com.elretia.vpn.data.db.repository;

import com.elretia.vpn.data.api.VpnApi;
import com.elretia.vpn.data.db.localized.VpnDao;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnRepository_Factory implements Factory<VpnRepository> {
  private final Provider<VpnDao> vpnDaoProvider;

  private final Provider<VpnApi> vpnApiProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public VpnRepository_Factory(Provider<VpnDao> vpnDaoProvider, Provider<VpnApi> vpnApiProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.vpnDaoProvider = vpnDaoProvider;
    this.vpnApiProvider = vpnApiProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public VpnRepository get() {
    // Providers are resolved in constructor argument order: DAO, then API, then network utilities.
    return newInstance(vpnDaoProvider.get(), vpnApiProvider.get(), networkUtilsProvider.get());
  }

  public static VpnRepository_Factory create(Provider<VpnDao> vpnDaoProvider,
      Provider<VpnApi> vpnApiProvider, Provider<NetworkUtils> networkUtilsProvider) {
    return new VpnRepository_Factory(vpnDaoProvider, vpnApiProvider, networkUtilsProvider);
  }

  public static VpnRepository newInstance(VpnDao vpnDAO, VpnApi vpnAPI,
      NetworkUtils networkUtils) {
    return new VpnRepository(vpnDAO, vpnAPI, networkUtils);
  }
}
