package com.elretia.vpn.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elretia.vpn.data.api.IpApi
import com.elretia.vpn.data.db.repository.VpnRepository
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** The servers that the servers screen lists. */
@Suppress("UNUSED_PARAMETER")
class VpnViewModel(handle: SavedStateHandle, private val repository: VpnRepository, ipApi: IpApi) : ViewModel() {
    private val _servers = MutableStateFlow(emptyList<VpnConfiguration>())
    val servers: StateFlow<List<VpnConfiguration>> = _servers.asStateFlow()

    /** Shows the stored list. */
    fun loadServers() {
        viewModelScope.launch { _servers.value = repository.getServers() }
    }

    /**
     * Fetches the backend's list, stores it and shows it. A request that fails online (IOException
     * or an HTTP error) changes nothing.
     */
    fun refreshServers() {
        viewModelScope.launch {
            try {
                repository.refreshServers { _servers.value = it }
            } catch (e: IOException) {
            } catch (e: HttpException) {
            }
        }
    }

    interface Factory : AssistedSavedStateViewModelFactory<VpnViewModel>
}
