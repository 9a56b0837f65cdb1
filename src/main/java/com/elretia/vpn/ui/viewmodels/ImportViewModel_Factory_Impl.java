/*
 * Lets callers create an ImportViewModel through the ImportViewModel.Factory interface with only a
 * SavedStateHandle. The wrapped delegate fills in the LocalDao.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ImportViewModel_Factory_Impl implements ImportViewModel.Factory {
  private final ImportViewModel_Factory delegateFactory;

  ImportViewModel_Factory_Impl(ImportViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImportViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ImportViewModel.Factory> create(ImportViewModel_Factory delegateFactory) {
    // InstanceFactory holds the single adapter built here and hands it back on every get.
    return InstanceFactory.create(new ImportViewModel_Factory_Impl(delegateFactory));
  }
}
