/*
 * Supplies FlagDatabase to Dagger by passing a Context from the injected provider to
 * AppModule.provideFlagDatabase. The factory stores no database of its own, so each get call asks
 * the module again. The static provideFlagDatabase is the same call without a provider.
 */
package com.elretia.vpn.di.app;

import android.content.Context;

import com.elretia.vpn.data.db.database.FlagDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFlagDatabaseFactory implements Factory<FlagDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFlagDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlagDatabase get() {
    return provideFlagDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideFlagDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFlagDatabaseFactory(module, contextProvider);
  }

  public static FlagDatabase provideFlagDatabase(AppModule instance, Context context) {
    // A null database from the module throws here rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideFlagDatabase(context));
  }
}
