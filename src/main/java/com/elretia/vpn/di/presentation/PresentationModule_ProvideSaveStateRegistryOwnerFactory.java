/*
 * Supplies a SavedStateRegistryOwner for injection. get() takes an owner from the held provider
 * and passes it to the module's provideSaveStateRegistryOwner method. It returns that method's
 * result only after a non-null check. The static create and provideSaveStateRegistryOwner methods
 * let callers build the factory, or run the same step without a factory instance.
 */
package com.elretia.vpn.di.presentation;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that provides the {@link SavedStateRegistryOwner} via
 * {@link PresentationModule#provideSaveStateRegistryOwner(SavedStateRegistryOwner)}.
 */
public final class PresentationModule_ProvideSaveStateRegistryOwnerFactory implements Factory<SavedStateRegistryOwner> {
  /**
   * Module whose provideSaveStateRegistryOwner method decides which owner is handed out.
   */
  private final PresentationModule module;

  private final Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider;

  public PresentationModule_ProvideSaveStateRegistryOwnerFactory(PresentationModule module,
      Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider) {
    this.module = module;
    this.savedStateRegistryOwnerProvider = savedStateRegistryOwnerProvider;
  }

  @Override
  public SavedStateRegistryOwner get() {
    // A fresh owner is pulled from the provider on every call and nothing is cached here, so any
    // reuse of one owner depends on that provider.
    return provideSaveStateRegistryOwner(module, savedStateRegistryOwnerProvider.get());
  }

  public static PresentationModule_ProvideSaveStateRegistryOwnerFactory create(
      PresentationModule module,
      Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider) {
    return new PresentationModule_ProvideSaveStateRegistryOwnerFactory(module, savedStateRegistryOwnerProvider);
  }

  public static SavedStateRegistryOwner provideSaveStateRegistryOwner(PresentationModule instance,
      SavedStateRegistryOwner savedStateRegistryOwner) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive a null owner.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveStateRegistryOwner(savedStateRegistryOwner));
  }
}
