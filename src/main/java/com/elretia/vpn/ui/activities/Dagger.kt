/*
 * Lets Compose screens get view models built by Dagger. The base activity holds a lazily built
 * injecting factory. injectedViewModel walks the composition's context up to that activity and
 * asks the factory for a model bound to the current saved-state owner.
 */
package com.elretia.vpn.ui.activities

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elretia.vpn.App
import com.elretia.vpn.di.presentation.PresentationComponent
import com.elretia.vpn.di.presentation.viewmodel.InjectingSavedStateViewModelFactory
import com.elretia.vpn.extensions.findActivity
import dagger.Lazy

/**
 * Base activity that builds its presentation graph from the App's component.
 */
abstract class Dagger : ComponentActivity() {
    /**
     * This must be injected before any screen calls injectedViewModel, otherwise reading it
     * throws. Lazy defers building the factory until its first get().
     */
    lateinit var abstractViewModelFactory: Lazy<InjectingSavedStateViewModelFactory>

    fun getInjector(): PresentationComponent =
        (application as App).appComponent.newActivityComponentFactory().create(this)
            .newPresentationComponentFactory().create(this)
}

/** A view model of the host Dagger activity's graph, through its injecting saved-state factory. */
@Composable
internal inline fun <reified T : ViewModel> injectedViewModel(): T {
    val context = LocalContext.current
    val owner = LocalSavedStateRegistryOwner.current
    // remember(owner) keeps one factory per saved-state owner across recompositions. The cast
    // throws if the host activity is not a Dagger.
    val factory = remember(owner) { (context.findActivity() as Dagger).abstractViewModelFactory.get().create(owner) }
    return viewModel(factory = factory)
}
