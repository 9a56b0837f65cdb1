/*
 * Dagger subcomponent built per activity. Its factory binds the ComponentActivity into the graph,
 * and the graph hands out the factory for the presentation subcomponent.
 */
package com.elretia.vpn.di.activity

import androidx.activity.ComponentActivity
import com.elretia.vpn.di.presentation.PresentationComponent
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface ActivityComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance activity: ComponentActivity): ActivityComponent
    }

    fun newPresentationComponentFactory(): PresentationComponent.Factory
}
