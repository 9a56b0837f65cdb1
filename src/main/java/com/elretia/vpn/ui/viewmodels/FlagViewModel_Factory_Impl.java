/*
 * Exposes FlagViewModel_Factory through the FlagViewModel.Factory interface, so callers pass only
 * the SavedStateHandle and the delegate supplies the FlagDao.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FlagViewModel_Factory_Impl implements FlagViewModel.Factory {
  private final FlagViewModel_Factory delegateFactory;

  FlagViewModel_Factory_Impl(FlagViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FlagViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<FlagViewModel.Factory> create(FlagViewModel_Factory delegateFactory) {
    // Returns a Provider that always yields this single adapter instance.
    return InstanceFactory.create(new FlagViewModel_Factory_Impl(delegateFactory));
  }
}
