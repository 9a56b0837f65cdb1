package com.elretia.vpn.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elretia.vpn.data.api.IpApi
import com.elretia.vpn.data.db.repository.VpnRepository
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The servers that the servers screen lists. */
@Suppress("UNUSED_PARAMETER")
class VpnViewModel(handle: SavedStateHandle, private val repository: VpnRepository, ipApi: IpApi) : ViewModel() {
    private val _servers = MutableStateFlow(emptyList<VpnConfiguration>())
    val servers: StateFlow<List<VpnConfiguration>> = _servers.asStateFlow()

    /** Shows the stored list. */
    fun loadServers() {
        viewModelScope.launch { _servers.value = repository.getServers() }
    }

    /** Fetches the backend's list, stores it and shows it. */
    fun refreshServers() {
        viewModelScope.launch { repository.refreshServers { _servers.value = it } }
    }

    interface Factory : AssistedSavedStateViewModelFactory<VpnViewModel>
}
