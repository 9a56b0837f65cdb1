/*
 * Lays out the app-picker dialog body as a loading spinner, the scrollable app list, a header and
 * a footer, stacked in one box so that later children draw over earlier ones. All four parts get
 * the same state holders, so a change to the selection, search text or mode made through one part
 * reaches the others on recomposition. The header count is the size gap between the disallowed
 * list and all packages: 40 apps with 5 disallowed gives 35, and abs keeps it non-negative if the
 * disallowed list is the longer one.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kpstv.navigation.compose.ComposeNavigator
import com.elretia.vpn.ui.helpers.AppPackage
import com.elretia.vpn.ui.screens.NavigationRoute
import kotlin.math.abs

@Composable
fun BoxWithConstraintsScope.AppsDialogBoxContent(
    packages: State<List<AppPackage>>,
    searchText: MutableState<String>,
    disallowedAppPackages: SnapshotStateList<String>,
    dialogMode: MutableState<DialogMode>,
    disallowedAppPackagesSnapshot: ArrayList<String>,
    onDisallowedAppListChanged: () -> Unit,
    controller: ComposeNavigator.Controller<NavigationRoute>
) {

    // Display CircularProgressIndicator when loading apps
    if (packages.value.isEmpty()) {
        // The spinner shows only while the package list is empty, and the list below is still
        // composed, so both sit in the box at once.
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }

    LazyColumn(modifier = Modifier.padding(horizontal = 17.dp)) {
        // Passes the state holders themselves rather than their current values, so the list can
        // read and change them.
        appsList(
            packages = packages,
            searchText = searchText,
            disallowedAppPackages = disallowedAppPackages
        )
    }

    // The header shows how far the selection is from the full app list
    Header (
        abs(disallowedAppPackages.size - packages.value.size),
        searchText          = searchText.value,
        onSearchTextChange  = searchTextChangeHandler(searchText),
        onDeselectAll       = clearDisallowedAppPackages(selectedApps = disallowedAppPackages),
        onSelectAll         = selectAllAppPackages(selectedApps = disallowedAppPackages, allApps = packages),
        dialogMode          = dialogMode.value,
        changeToNormalMode  = setNormalDialogMode(dialogMode),
        changeToSearchMode  = setSearchDialogMode(dialogMode),
    )

    // The footer is drawn last and aligned to the bottom, so it sits over the list. Its close
    // handler is built on each recomposition from the snapshot, the live list, the callback and
    // the controller.
    Footer(
        modifier = Modifier.align(Alignment.BottomCenter),
        onClose = footerAction(
            disallowedAppPackagesSnapshot = disallowedAppPackagesSnapshot,
            disallowedAppPackages = disallowedAppPackages,
            onDisallowedAppListChanged = onDisallowedAppListChanged,
            controller = controller
        )
    )
}
