/*
 * Supplies FlagDao to Dagger by handing a FlagDatabase from the injected provider to
 * AppModule.provideFlagDao. Each get call resolves the database provider and asks the module
 * again, with no caching in the factory. The static provideFlagDao serves callers that already
 * have the module and database.
 */
package com.elretia.vpn.di.app;

import com.elretia.vpn.data.db.database.FlagDatabase;
import com.elretia.vpn.data.db.localized.FlagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFlagDaoFactory implements Factory<FlagDao> {
  private final AppModule module;

  private final Provider<FlagDatabase> databaseProvider;

  public AppModule_ProvideFlagDaoFactory(AppModule module,
      Provider<FlagDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FlagDao get() {
    return provideFlagDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideFlagDaoFactory create(AppModule module,
      Provider<FlagDatabase> databaseProvider) {
    return new AppModule_ProvideFlagDaoFactory(module, databaseProvider);
  }

  public static FlagDao provideFlagDao(AppModule instance, FlagDatabase database) {
    // Throws if the module returns null, so a null DAO never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFlagDao(database));
  }
}
