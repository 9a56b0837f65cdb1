/*
 * Supplies VpnDao to Dagger by passing a VpnDatabase from the injected provider to
 * AppModule.provideVpnDao. Each get call resolves the database and asks the module again, with no
 * caching in the factory. The static provideVpnDao serves callers that already have both
 * arguments.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.db.database.VpnDatabase;
import com.elretia.vpn.data.db.localized.VpnDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVpnDaoFactory implements Factory<VpnDao> {
  private final AppModule module;

  private final Provider<VpnDatabase> databaseProvider;

  public AppModule_ProvideVpnDaoFactory(AppModule module, Provider<VpnDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VpnDao get() {
    return provideVpnDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideVpnDaoFactory create(AppModule module,
      Provider<VpnDatabase> databaseProvider) {
    return new AppModule_ProvideVpnDaoFactory(module, databaseProvider);
  }

  public static VpnDao provideVpnDao(AppModule instance, VpnDatabase database) {
    // A null DAO from the module throws here rather than reaching its consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnDao(database));
  }
}
