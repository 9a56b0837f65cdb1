package com.elretia.vpn.ui.activities

import androidx.activity.ComponentActivity
import com.elretia.vpn.App
import com.elretia.vpn.di.presentation.PresentationComponent
import com.elretia.vpn.di.presentation.viewmodel.InjectingSavedStateViewModelFactory
import dagger.Lazy

/**
 * Base activity that builds its presentation graph from the App's component.
 */
abstract class Dagger : ComponentActivity() {
    lateinit var abstractViewModelFactory: Lazy<InjectingSavedStateViewModelFactory>

    fun getInjector(): PresentationComponent =
        (application as App).appComponent.newActivityComponentFactory().create(this)
            .newPresentationComponentFactory().create(this)
}
