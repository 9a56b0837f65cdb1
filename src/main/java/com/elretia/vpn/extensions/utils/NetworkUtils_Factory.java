/*
 * Supplies NetworkUtils, building a new one through its no-argument constructor on every get()
 * call.
 */
package com.elretia.vpn.extensions.utils;

import dagger.internal.Factory;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  @Override
  public NetworkUtils get() {
    return newInstance();
  }

  public static NetworkUtils_Factory create() {
    // The holder class creates the shared factory only when INSTANCE is first read, and returns
    // that same object on later calls.
    return InstanceHolder.INSTANCE;
  }

  public static NetworkUtils newInstance() {
    return new NetworkUtils();
  }

  private static final class InstanceHolder {
    private static final NetworkUtils_Factory INSTANCE = new NetworkUtils_Factory();
  }
}
