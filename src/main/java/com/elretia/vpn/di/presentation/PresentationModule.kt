/*
 * Hands back the SavedStateRegistryOwner it receives, unchanged and under the same type.
 */
package com.elretia.vpn.di.presentation

import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides

@Module
class PresentationModule {
    @Provides
    fun provideSaveStateRegistryOwner(savedStateRegistryOwner: SavedStateRegistryOwner): SavedStateRegistryOwner =
        savedStateRegistryOwner
}
