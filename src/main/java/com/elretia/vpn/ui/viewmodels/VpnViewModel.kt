package com.elretia.vpn.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elretia.vpn.data.api.IpApi
import com.elretia.vpn.data.db.repository.VpnRepository
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory

/** Built by the presentation graph; no caller uses a member of it yet, so it keeps none. */
@Suppress("UNUSED_PARAMETER")
class VpnViewModel(handle: SavedStateHandle, repository: VpnRepository, ipApi: IpApi) : ViewModel() {
    interface Factory : AssistedSavedStateViewModelFactory<VpnViewModel>
}
