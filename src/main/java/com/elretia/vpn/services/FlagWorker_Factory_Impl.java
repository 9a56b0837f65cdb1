/*
 * Adapts a FlagWorker_Factory to the FlagWorker.Factory interface, forwarding create(context,
 * parameters) to the delegate's get.
 */
package com.elretia.vpn.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FlagWorker_Factory_Impl implements FlagWorker.Factory {
  private final FlagWorker_Factory delegateFactory;

  FlagWorker_Factory_Impl(FlagWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FlagWorker create(Context context, WorkerParameters parameters) {
    // No work happens here beyond the call, so each create yields a new FlagWorker from the
    // delegate.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<FlagWorker.Factory> create(FlagWorker_Factory delegateFactory) {
    // InstanceFactory wraps the single adapter, so the returned provider hands out that same
    // object on every get().
    return InstanceFactory.create(new FlagWorker_Factory_Impl(delegateFactory));
  }
}
