/*
 * Dagger injector that sets App.workerFactory. injectMembers wraps the provider in
 * DoubleCheck.lazy, so the first get() asks the provider and every later get() returns that same
 * factory.
 */
package com.elretia.vpn;

import com.elretia.vpn.di.service.worker.InjectDaggerWorkerFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<InjectDaggerWorkerFactory> workerFactoryProvider;

  public App_MembersInjector(Provider<InjectDaggerWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<App> create(
      Provider<InjectDaggerWorkerFactory> workerFactoryProvider) {
    return new App_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectWorkerFactory(instance, DoubleCheck.lazy(workerFactoryProvider));
  }

  /**
   * A plain field write that can also be called directly with any Lazy, overwriting an earlier
   * value.
   */
  public static void injectWorkerFactory(App instance,
      Lazy<InjectDaggerWorkerFactory> workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
