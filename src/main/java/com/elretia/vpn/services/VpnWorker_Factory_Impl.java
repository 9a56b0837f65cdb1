/*
 * Adapts a VpnWorker_Factory to the VpnWorker.Factory interface, forwarding create(context,
 * parameters) unchanged to the delegate's get.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VpnWorker_Factory_Impl implements VpnWorker.Factory {
  private final VpnWorker_Factory delegateFactory;

  VpnWorker_Factory_Impl(VpnWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VpnWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new VpnWorker built by the delegate.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<VpnWorker.Factory> create(VpnWorker_Factory delegateFactory) {
    // InstanceFactory wraps one adapter, so every get() on the returned provider returns that same
    // object.
    return InstanceFactory.create(new VpnWorker_Factory_Impl(delegateFactory));
  }
}
