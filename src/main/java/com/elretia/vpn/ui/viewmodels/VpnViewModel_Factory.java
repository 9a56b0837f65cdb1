/*
 * Builds a VpnViewModel from three inputs: a SavedStateHandle passed in at runtime, a
 * VpnRepository and an IpApi. The last two come from providers held by the factory.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.elretia.vpn.data.api.IpApi;
import com.elretia.vpn.data.db.repository.VpnRepository;

import javax.inject.Provider;

public final class VpnViewModel_Factory {
  private final Provider<VpnRepository> repositoryProvider;

  private final Provider<IpApi> ipApiProvider;

  public VpnViewModel_Factory(Provider<VpnRepository> repositoryProvider,
      Provider<IpApi> ipApiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ipApiProvider = ipApiProvider;
  }

  public VpnViewModel get(SavedStateHandle handle) {
    // Both providers are queried on every call, in the order repository then IpApi. Whether
    // successive view models share those objects depends on how each provider is scoped. The
    // argument order must match newInstance: handle, repository, ipApi.
    return newInstance(handle, repositoryProvider.get(), ipApiProvider.get());
  }

  public static VpnViewModel_Factory create(Provider<VpnRepository> repositoryProvider,
      Provider<IpApi> ipApiProvider) {
    return new VpnViewModel_Factory(repositoryProvider, ipApiProvider);
  }

  public static VpnViewModel newInstance(SavedStateHandle handle, VpnRepository repository,
      IpApi ipApi) {
    return new VpnViewModel(handle, repository, ipApi);
  }
}
