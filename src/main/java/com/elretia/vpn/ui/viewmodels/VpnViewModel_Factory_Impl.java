/*
 * Presents VpnViewModel_Factory as a VpnViewModel.Factory, so a caller needs only the
 * SavedStateHandle. The delegate resolves the repository and IpApi itself.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VpnViewModel_Factory_Impl implements VpnViewModel.Factory {
  private final VpnViewModel_Factory delegateFactory;

  VpnViewModel_Factory_Impl(VpnViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VpnViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<VpnViewModel.Factory> create(VpnViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
    // same object.
    return InstanceFactory.create(new VpnViewModel_Factory_Impl(delegateFactory));
  }
}
