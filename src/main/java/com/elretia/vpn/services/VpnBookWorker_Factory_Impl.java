/*
 * Adapts a VpnBookWorker_Factory to the VpnBookWorker.Factory interface, forwarding
 * create(context, workerParams) unchanged to the delegate's get.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VpnBookWorker_Factory_Impl implements VpnBookWorker.Factory {
  private final VpnBookWorker_Factory delegateFactory;

  VpnBookWorker_Factory_Impl(VpnBookWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VpnBookWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new VpnBookWorker with freshly provided NetworkUtils and VpnBookDao.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<VpnBookWorker.Factory> create(VpnBookWorker_Factory delegateFactory) {
    // The adapter is created once, and the returned provider always yields that same instance.
    return InstanceFactory.create(new VpnBookWorker_Factory_Impl(delegateFactory));
  }
}
