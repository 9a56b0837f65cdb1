/*
 * Per-activity presentation graph. Its factory binds the SavedStateRegistryOwner, and inject fills
 * the members of Main from PresentationModule and the parent graphs.
 */
package com.elretia.vpn.di.presentation

import androidx.savedstate.SavedStateRegistryOwner
import com.elretia.vpn.ui.activities.Main
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [PresentationModule::class])
interface PresentationComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner): PresentationComponent
    }

    fun inject(activity: Main)
}
