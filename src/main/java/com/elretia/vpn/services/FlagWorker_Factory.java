/*
 * Holds providers for FlagApi and FlagDao, and builds a FlagWorker from them plus the Context and
 * WorkerParameters supplied at run time. It implements no Factory interface, since get() needs
 * those two runtime arguments. FlagWorker_Factory_Impl exposes it through FlagWorker.Factory.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elretia.vpn.data.api.FlagApi;
import com.elretia.vpn.data.db.localized.FlagDao;

import javax.inject.Provider;

public final class FlagWorker_Factory {
  private final Provider<FlagApi> flagApiProvider;

  private final Provider<FlagDao> flagDaoProvider;

  public FlagWorker_Factory(Provider<FlagApi> flagApiProvider,
      Provider<FlagDao> flagDaoProvider) {
    this.flagApiProvider = flagApiProvider;
    this.flagDaoProvider = flagDaoProvider;
  }

  public FlagWorker get(Context context, WorkerParameters parameters) {
    // Both dependencies are pulled from their providers on each call. They are passed to the
    // constructor in the order api, dao, context, parameters.
    return newInstance(flagApiProvider.get(), flagDaoProvider.get(), context, parameters);
  }

  public static FlagWorker_Factory create(Provider<FlagApi> flagApiProvider,
      Provider<FlagDao> flagDaoProvider) {
    return new FlagWorker_Factory(flagApiProvider, flagDaoProvider);
  }

  public static FlagWorker newInstance(FlagApi flagApi, FlagDao flagDao, Context context,
      WorkerParameters parameters) {
    return new FlagWorker(flagApi, flagDao, context, parameters);
  }
}
