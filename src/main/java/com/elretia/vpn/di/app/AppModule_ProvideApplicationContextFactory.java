/*
 * Dagger factory for the Context binding. Each get() takes the Application from its provider and
 * passes it through AppModule.provideApplicationContext, so the Context handed out is the
 * Application itself. The static create and provide methods let component code build the factory
 * or call the module method directly.
 */
package com.elretia.vpn.di.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideApplicationContextFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  // Nothing is cached: each call asks the provider again, which matches the module's unscoped
  // binding.
  @Override
  public Context get() {
    return provideApplicationContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  // A null return from the module method throws here instead of being handed to the caller.
  public static Context provideApplicationContext(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext(application));
  }
}
