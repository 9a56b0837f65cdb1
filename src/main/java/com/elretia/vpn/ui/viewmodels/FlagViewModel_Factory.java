/*
 * Builds a FlagViewModel by pairing a SavedStateHandle passed in at runtime with a FlagDao drawn
 * from the injected provider.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.elretia.vpn.data.db.localized.FlagDao;

import javax.inject.Provider;

public final class FlagViewModel_Factory {
  private final Provider<FlagDao> flagDaoProvider;

  public FlagViewModel_Factory(Provider<FlagDao> flagDaoProvider) {
    this.flagDaoProvider = flagDaoProvider;
  }

  public FlagViewModel get(SavedStateHandle handle) {
    // The provider is queried on every get, so whether view models share one FlagDao rests on that
    // provider's scoping. newInstance takes the DAO first and the handle second.
    return newInstance(flagDaoProvider.get(), handle);
  }

  public static FlagViewModel_Factory create(Provider<FlagDao> flagDaoProvider) {
    return new FlagViewModel_Factory(flagDaoProvider);
  }

  public static FlagViewModel newInstance(FlagDao flagDao, SavedStateHandle handle) {
    return new FlagViewModel(flagDao, handle);
  }
}
