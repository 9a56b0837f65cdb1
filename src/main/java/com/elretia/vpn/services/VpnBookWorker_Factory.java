/*
 * Holds providers for NetworkUtils and VpnBookDao, and builds a VpnBookWorker when given the
 * runtime Context and WorkerParameters. get() resolves both providers per call and passes
 * everything to newInstance. VpnBookWorker_Factory_Impl exposes this class through
 * VpnBookWorker.Factory.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elretia.vpn.data.db.localized.VpnBookDao;
import com.elretia.vpn.extensions.utils.NetworkUtils;

import javax.inject.Provider;

public final class VpnBookWorker_Factory {
  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * Provider for the DAO the built worker receives.
   */
  private final Provider<VpnBookDao> daoProvider;

  public VpnBookWorker_Factory(Provider<NetworkUtils> networkUtilsProvider,
      Provider<VpnBookDao> daoProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.daoProvider = daoProvider;
  }

  public VpnBookWorker get(Context context, WorkerParameters workerParams) {
    // Unlike FlagWorker_Factory, context and params come first here, matching the order of
    // VpnBookWorker's constructor.
    return newInstance(context, workerParams, networkUtilsProvider.get(), daoProvider.get());
  }

  public static VpnBookWorker_Factory create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<VpnBookDao> daoProvider) {
    return new VpnBookWorker_Factory(networkUtilsProvider, daoProvider);
  }

  public static VpnBookWorker newInstance(Context context, WorkerParameters workerParams,
      NetworkUtils networkUtils, VpnBookDao dao) {
    return new VpnBookWorker(context, workerParams, networkUtils, dao);
  }
}
