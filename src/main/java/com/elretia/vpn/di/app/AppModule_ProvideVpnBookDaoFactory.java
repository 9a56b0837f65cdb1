/*
 * Supplies VpnBookDao to Dagger by passing a VpnDatabase from the injected provider to
 * AppModule.provideVpnBookDao. Each get call resolves the database and asks the module again,
 * since the factory caches nothing. The static provideVpnBookDao is the same path for callers that
 * already have the module and database.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.db.database.VpnDatabase;
import com.elretia.vpn.data.db.localized.VpnBookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVpnBookDaoFactory implements Factory<VpnBookDao> {
  private final AppModule module;

  private final Provider<VpnDatabase> databaseProvider;

  public AppModule_ProvideVpnBookDaoFactory(AppModule module,
      Provider<VpnDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VpnBookDao get() {
    return provideVpnBookDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideVpnBookDaoFactory create(AppModule module,
      Provider<VpnDatabase> databaseProvider) {
    return new AppModule_ProvideVpnBookDaoFactory(module, databaseProvider);
  }

  public static VpnBookDao provideVpnBookDao(AppModule instance, VpnDatabase database) {
    // Throws if the module returns null, so a null DAO is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnBookDao(database));
  }
}
