/*
 * Lists, adds and removes imported configurations through LocalDao.
 */
package com.elretia.vpn.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elretia.vpn.data.db.localized.LocalDao
import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The imported configurations. */
@Suppress("UNUSED_PARAMETER")
class ImportViewModel(handle: SavedStateHandle, private val localDao: LocalDao) : ViewModel() {
    val getConfigs: Flow<List<LocalConfiguration>> = localDao.getAll()

    /**
     * Suspends, so the caller supplies the coroutine and sees the insert finish or fail.
     */
    suspend fun addConfig(config: LocalConfiguration) = localDao.insert(config)

    fun removeConfig(config: LocalConfiguration) {
        // Runs in viewModelScope and returns at once; the delete is cancelled if the ViewModel is
        // cleared first, and a failure never reaches the caller.
        viewModelScope.launch { localDao.delete(config) }
    }

    interface Factory : AssistedSavedStateViewModelFactory<ImportViewModel>
}
