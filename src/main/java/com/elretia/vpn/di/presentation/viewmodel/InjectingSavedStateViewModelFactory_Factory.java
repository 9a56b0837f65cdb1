/*
 * Builds InjectingSavedStateViewModelFactory instances from a map that keys each ViewModel class
 * to an AssistedSavedStateViewModelFactory. get() resolves the map through the held provider at
 * call time and hands it to newInstance, which calls the constructor. create only wraps the
 * provider.
 */
package com.elretia.vpn.di.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectingSavedStateViewModelFactory_Factory implements Factory<InjectingSavedStateViewModelFactory> {
  /**
   * Maps ViewModel subclasses to the assisted factories typed for them.
   */
  private final Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider;

  public InjectingSavedStateViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider) {
    this.assistedFactoriesProvider = assistedFactoriesProvider;
  }

  @Override
  public InjectingSavedStateViewModelFactory get() {
    // The map is fetched again on each get(), so each new factory receives whatever map the
    // provider returns at that moment.
    return newInstance(assistedFactoriesProvider.get());
  }

  public static InjectingSavedStateViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider) {
    return new InjectingSavedStateViewModelFactory_Factory(assistedFactoriesProvider);
  }

  public static InjectingSavedStateViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories) {
    // The map is passed straight to the constructor without a null or empty check here.
    return new InjectingSavedStateViewModelFactory(assistedFactories);
  }
}
