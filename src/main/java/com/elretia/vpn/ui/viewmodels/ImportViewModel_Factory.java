/*
 * Builds an ImportViewModel from a SavedStateHandle passed in at runtime plus a LocalDao taken
 * from the injected provider.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.elretia.vpn.data.db.localized.LocalDao;

import javax.inject.Provider;

public final class ImportViewModel_Factory {
  private final Provider<LocalDao> localDaoProvider;

  public ImportViewModel_Factory(Provider<LocalDao> localDaoProvider) {
    this.localDaoProvider = localDaoProvider;
  }

  public ImportViewModel get(SavedStateHandle handle) {
    // The handle comes first and the DAO second, unlike FlagViewModel_Factory. The provider is
    // read anew on each call, so any sharing of one LocalDao depends on its scope.
    return newInstance(handle, localDaoProvider.get());
  }

  public static ImportViewModel_Factory create(Provider<LocalDao> localDaoProvider) {
    return new ImportViewModel_Factory(localDaoProvider);
  }

  public static ImportViewModel newInstance(SavedStateHandle handle, LocalDao localDao) {
    return new ImportViewModel(handle, localDao);
  }
}
