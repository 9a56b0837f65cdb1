/*
 * Fills the abstractViewModelFactory field of a Dagger instance with a lazily resolved
 * InjectingSavedStateViewModelFactory. injectMembers wraps the stored provider and passes it to
 * the static setter, which only assigns the field.
 */
package com.elretia.vpn.ui.activities;

import com.elretia.vpn.di.presentation.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class Dagger_MembersInjector implements MembersInjector<Dagger> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public Dagger_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<Dagger> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new Dagger_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Dagger instance) {
    // DoubleCheck.lazy builds a new Lazy on each call, so each injected instance gets its own
    // wrapper. That wrapper asks the provider once, on its first get, and returns the cached
    // factory after that.
    injectAbstractViewModelFactory(instance, DoubleCheck.lazy(abstractViewModelFactoryProvider));
  }

  public static void injectAbstractViewModelFactory(Dagger instance,
      Lazy<InjectingSavedStateViewModelFactory> abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
