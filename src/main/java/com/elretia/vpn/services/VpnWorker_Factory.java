/*
 * Holds providers for IpApi, VpnApi, VpnDao and NetworkUtils, and builds a VpnWorker once the
 * runtime Context and WorkerParameters are given. get() resolves all four providers on each call
 * and passes them, after context and parameters, to newInstance. newInstance calls the constructor
 * directly. VpnWorker_Factory_Impl exposes this class through VpnWorker.Factory.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elretia.vpn.data.api.IpApi;
import com.elretia.vpn.data.api.VpnApi;
import com.elretia.vpn.data.db.localized.VpnDao;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import javax.inject.Provider;

public final class VpnWorker_Factory {
  private final Provider<IpApi> ipApiProvider;

  private final Provider<VpnApi> vpnApiProvider;

  private final Provider<VpnDao> daoProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public VpnWorker_Factory(Provider<IpApi> ipApiProvider, Provider<VpnApi> vpnApiProvider,
      Provider<VpnDao> daoProvider, Provider<NetworkUtils> networkUtilsProvider) {
    this.ipApiProvider = ipApiProvider;
    this.vpnApiProvider = vpnApiProvider;
    this.daoProvider = daoProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public VpnWorker get(Context context, WorkerParameters parameters) {
    // All four providers are asked in turn on every call, so this worker gets whatever instances
    // each provider's scope yields, and no value is cached by the factory.
    return newInstance(context, parameters, ipApiProvider.get(), vpnApiProvider.get(), daoProvider.get(), networkUtilsProvider.get());
  }

  public static VpnWorker_Factory create(Provider<IpApi> ipApiProvider,
      Provider<VpnApi> vpnApiProvider, Provider<VpnDao> daoProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new VpnWorker_Factory(ipApiProvider, vpnApiProvider, daoProvider, networkUtilsProvider);
  }

  public static VpnWorker newInstance(Context context, WorkerParameters parameters, IpApi ipApi,
      VpnApi vpnApi, VpnDao dao, NetworkUtils networkUtils) {
    // Argument order must match VpnWorker's constructor: context, parameters, ipApi, vpnApi, dao,
    // networkUtils; swapping same-typed arguments would not be caught here.
    return new VpnWorker(context, parameters, ipApi, vpnApi, dao, networkUtils);
  }
}
