/*
 * Loads the device's launcher apps into the packages state flow, one entry per package, sorted by
 * name.
 */
package com.elretia.vpn.ui.viewmodels

import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory
import com.elretia.vpn.ui.helpers.AppPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppSheetViewModel(handle: SavedStateHandle) : ViewModel() {
    private val _packages = MutableStateFlow(emptyList<AppPackage>())

    /** The launchable installed apps by name; empty until [load] has run. */
    val packages: StateFlow<List<AppPackage>> = _packages

    /** Reads the launcher apps from [packageManager] off the main thread. */
    fun load(packageManager: PackageManager) {
        // queryIntentActivities and loadLabel call into the package manager, so the work runs on
        // the IO dispatcher and the flow's value is set from there.
        viewModelScope.launch(Dispatchers.IO) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            // Each launcher activity becomes one entry. distinctBy keeps the first per package, so
            // an app with two launcher activities shows once. Sorting on the lowercased name puts
            // "apple" before "Banana".
            _packages.value = packageManager.queryIntentActivities(launcher, 0)
                .map { AppPackage(it.loadLabel(packageManager).toString(), it.activityInfo.packageName) }
                .distinctBy { it.packageName }
                .sortedBy { it.name.lowercase() }
        }
    }

    interface Factory : AssistedSavedStateViewModelFactory<AppSheetViewModel>
}
