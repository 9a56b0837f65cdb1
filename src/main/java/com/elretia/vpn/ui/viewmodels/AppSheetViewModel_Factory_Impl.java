/*
 * Adapts AppSheetViewModel_Factory to the AppSheetViewModel.Factory interface, so callers supply
 * only a SavedStateHandle and each create call forwards to the delegate's get.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AppSheetViewModel_Factory_Impl implements AppSheetViewModel.Factory {
  private final AppSheetViewModel_Factory delegateFactory;

  AppSheetViewModel_Factory_Impl(AppSheetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AppSheetViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<AppSheetViewModel.Factory> create(AppSheetViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so the returned Provider gives back the same adapter
    // on every get.
    return InstanceFactory.create(new AppSheetViewModel_Factory_Impl(delegateFactory));
  }
}
