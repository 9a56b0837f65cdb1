/*
 * Builds InjectDaggerWorkerFactory instances from a map keyed by ListenableWorker class. get()
 * resolves the map through the held provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.elretia.vpn.di.service.worker;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectDaggerWorkerFactory_Factory implements Factory<InjectDaggerWorkerFactory> {
  /**
   * Map values are providers of DaggerWorkerFactory rather than factories themselves, leaving it
   * to the receiving class when each worker factory is obtained.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory<? extends ListenableWorker>>>> workerFactoriesProvider;

  public InjectDaggerWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory<? extends ListenableWorker>>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public InjectDaggerWorkerFactory get() {
    // The map is resolved per call, not stored, so changes in what the provider returns reach
    // later instances.
    return newInstance(workerFactoriesProvider.get());
  }

  public static InjectDaggerWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory<? extends ListenableWorker>>>> workerFactoriesProvider) {
    return new InjectDaggerWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static InjectDaggerWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory<? extends ListenableWorker>>> workerFactories) {
    return new InjectDaggerWorkerFactory(workerFactories);
  }
}
