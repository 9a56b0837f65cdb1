package com.elretia.vpn.di.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Builds a view model of type [T] from the handle that the saved-state factory passes in.
 */
interface AssistedSavedStateViewModelFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
