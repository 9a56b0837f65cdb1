/*
 * Supplies VpnDatabase to Dagger by passing a Context from the injected provider to
 * AppModule.provideVPNDatabase. The factory holds no database itself, so each get call asks the
 * module again. The static provideVPNDatabase is the same call for callers that already have a
 * context.
 */
package com.elretia.vpn.di.app;

import android.content.Context;

import com.elretia.vpn.data.db.database.VpnDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVPNDatabaseFactory implements Factory<VpnDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideVPNDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnDatabase get() {
    return provideVPNDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideVPNDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideVPNDatabaseFactory(module, contextProvider);
  }

  public static VpnDatabase provideVPNDatabase(AppModule instance, Context context) {
    // A null database from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNDatabase(context));
  }
}
