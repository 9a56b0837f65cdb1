/*
 * Connects Dagger's assisted view-model factories to the Lifecycle saved-state API. create returns
 * an AbstractSavedStateViewModelFactory that looks up the requested class in the injected map. The
 * factory it finds then builds the model with the SavedStateHandle that the API supplies.
 */
package com.elretia.vpn.di.presentation.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject

/**
 * Gives `viewModel(factory = …)` a factory bound to [owner] that builds each view model through
 * its assisted factory, handing it the SavedStateHandle.
 */
class InjectingSavedStateViewModelFactory @Inject constructor(
    private val assistedFactories: Map<Class<out ViewModel>, @JvmSuppressWildcards AssistedSavedStateViewModelFactory<out ViewModel>>
) {
    fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The lookup uses the exact class. A model with no entry in the map fails here
                // with IllegalArgumentException.
                val factory = assistedFactories[modelClass]
                    ?: throw IllegalArgumentException("No factory for ${modelClass.name}")
                return factory.create(handle) as T
            }
        }
}
