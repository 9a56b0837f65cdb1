/*
 * Fills the vpnDao field of an already existing GearConnect with a VpnDao taken from the held
 * provider.
 */
package com.elretia.vpn.services;

import com.elretia.vpn.data.db.localized.VpnDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GearConnect_MembersInjector implements MembersInjector<GearConnect> {
  private final Provider<VpnDao> vpnDaoProvider;

  public GearConnect_MembersInjector(Provider<VpnDao> vpnDaoProvider) {
    this.vpnDaoProvider = vpnDaoProvider;
  }

  public static MembersInjector<GearConnect> create(Provider<VpnDao> vpnDaoProvider) {
    return new GearConnect_MembersInjector(vpnDaoProvider);
  }

  @Override
  public void injectMembers(GearConnect instance) {
    // The provider is queried on every call, so two injected instances share a DAO only if the
    // provider returns the same one.
    injectVpnDao(instance, vpnDaoProvider.get());
  }

  public static void injectVpnDao(GearConnect instance, VpnDao vpnDao) {
    // Assigning the field directly requires vpnDao to be non-private and visible from this
    // package.
    instance.vpnDao = vpnDao;
  }
}
