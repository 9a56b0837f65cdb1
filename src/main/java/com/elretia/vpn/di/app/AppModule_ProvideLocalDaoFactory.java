/*
 * Supplies LocalDao to Dagger by passing a VpnDatabase from the injected provider to
 * AppModule.provideLocalDao. Each get call resolves the database and asks the module again,
 * because the factory keeps no instance. The static provideLocalDao serves callers that already
 * have the module and database.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.db.database.VpnDatabase;
import com.elretia.vpn.data.db.localized.LocalDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocalDaoFactory implements Factory<LocalDao> {
  private final AppModule module;

  private final Provider<VpnDatabase> databaseProvider;

  public AppModule_ProvideLocalDaoFactory(AppModule module,
      Provider<VpnDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalDao get() {
    return provideLocalDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideLocalDaoFactory create(AppModule module,
      Provider<VpnDatabase> databaseProvider) {
    return new AppModule_ProvideLocalDaoFactory(module, databaseProvider);
  }

  public static LocalDao provideLocalDao(AppModule instance, VpnDatabase database) {
    // A null DAO from the module throws here rather than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDao(database));
  }
}
