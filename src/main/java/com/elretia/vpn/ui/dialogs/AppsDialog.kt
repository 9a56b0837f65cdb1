/*
 * Builds the dialog for choosing which installed apps bypass the VPN. AppsDialog loads the
 * installed apps through AppSheetViewModel and copies the stored disallowed list twice: into a
 * fixed snapshot and into a state list. Every change to the state list is streamed straight back
 * to Settings. The header switches between a count row with bulk actions and a search field.
 * appsList draws the filtered, checkable rows between spacers sized to the header and footer.
 * footerAction compares the final list with the snapshot to decide whether to report a change. The
 * small factory functions turn the state holders into the plain callbacks these pieces take.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elretia.vpn.extensions.clearAndAdd
import com.elretia.vpn.ui.activities.injectedViewModel
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.helpers.AppPackage
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.screens.NavigationRoute
import com.elretia.vpn.ui.viewmodels.AppSheetViewModel
import com.kpstv.navigation.compose.ComposeNavigator
import com.kpstv.navigation.compose.DialogRoute

object AppsDialogRoute : DialogRoute

/**
 * Normal shows the count and the bulk actions; Search replaces that header row with a query field.
 */
enum class DialogMode { Normal, Search }

// The list leaves this much room under the header and above the footer that are drawn over it.
private val HeaderHeight = 56.dp
private val FooterHeight = 70.dp

/**
 * The apps dialog: apps checked here bypass the VPN. The list starts from Settings.disallowedApps
 * and every change is written back at once.
 */
@Composable
fun ComposeNavigator.Controller<NavigationRoute>.AppsDialog(onDisallowedAppListChanged: () -> Unit) {
    CreateDialog(AppsDialogRoute::class) {
        val context = LocalContext.current
        val viewModel = injectedViewModel<AppSheetViewModel>()
        // Keyed on the view model, so the package list loads once for that view model and not on
        // every recomposition.
        LaunchedEffect(viewModel) { viewModel.load(context.packageManager) }

        // Remembered once, so it keeps the list the dialog opened with even though Settings is
        // overwritten on each change. footerAction compares the final list against this copy.
        val snapshot = remember { ArrayList(Settings.disallowedApps) }
        // A separate state list, so checking and unchecking change only this list while the
        // snapshot stays fixed.
        val disallowed = remember { snapshot.toMutableStateList() }
        // snapshotFlow emits a new copy whenever the list changes, skipping copies equal to the
        // previous one, and each copy is written to Settings at once. Settings stores a set, so
        // duplicates collapse and the order is not kept.
        LaunchedEffect(disallowed) { snapshotFlow { disallowed.toList() }.collect { Settings.disallowedApps = it } }
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // searchText and dialogMode are remembered here, so they start from their defaults
            // each time this content enters composition.
            AppsDialogBoxContent(
                packages = viewModel.packages.collectAsState(),
                searchText = remember(calculation = DefaultSearchText),
                disallowedAppPackages = disallowed,
                dialogMode = remember(calculation = DefaultDialogMode),
                disallowedAppPackagesSnapshot = snapshot,
                onDisallowedAppListChanged = onDisallowedAppListChanged,
                controller = this@AppsDialog
            )
        }
    }
}

/** Normal mode: [count] and select/deselect all; Search mode: the query field, focused on entry. */
@Composable
internal fun Header(
    count: Int,
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onDeselectAll: () -> Unit,
    onSelectAll: () -> Unit,
    dialogMode: DialogMode,
    changeToNormalMode: () -> Unit,
    changeToSearchMode: () -> Unit
) {
    // Keyed on dialogMode, so the row animates only when the mode changes. Inside the lambda, mode
    // is the state that copy of the row was built for, so the outgoing and incoming rows each draw
    // their own layout.
    AnimatedContent(
        dialogMode, Modifier.fillMaxWidth().background(MaterialTheme.colors.surface),
        transitionSpec = HeaderContentTransform, label = "header"
    ) { mode ->
        Row(Modifier.height(HeaderHeight).padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            if (mode == DialogMode.Normal) {
                // Up to two lines, so the count can wrap beside the three actions instead of
                // squeezing them.
                Text("$count apps use the VPN", Modifier.weight(1f), style = MaterialTheme.typography.body2, maxLines = 2)
                HeaderAction("All", SelectAllAction(onSelectAll))
                HeaderAction("None", DeselectAllAction(onDeselectAll))
                HeaderAction("Search", SearchModeAction(changeToSearchMode))
            } else {
                // Remembered inside the Search branch, so a new requester is made each time search
                // mode is entered.
                val focusRequester = remember { FocusRequester() }
                TextField(
                    searchText, onSearchTextChange, Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = { Text("Search apps") }, singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = HideKeyboardAction(LocalSoftwareKeyboardController.current))
                )
                HeaderAction("Cancel", NormalModeAction(changeToNormalMode, onSearchTextChange))
                // Runs once per entry into Search mode, after the field is composed. The requester
                // can be used only once its modifier is attached.
                LaunchedEffect(focusRequester) { requestFocusEffect(focusRequester) }
            }
        }
    }
}

// Text buttons without Material's 64dp minimum width, so three fit beside the count.
@Composable
private fun HeaderAction(text: String, onClick: () -> Unit) {
    // The padding comes after clickable, so the 8dp margin is part of the touch area.
    Text(text, Modifier.clickable(role = Role.Button, onClick = onClick).padding(8.dp), color = MaterialTheme.colors.secondary)
}

/**
 * A full-width Close button inside a bar of FooterHeight. The caller's modifier is applied first,
 * before the fixed height and the background.
 */
@Composable
internal fun Footer(modifier: Modifier, onClose: () -> Unit) {
    Box(modifier.fillMaxWidth().height(FooterHeight).background(MaterialTheme.colors.surface).padding(10.dp)) {
        ThemeButton(onClick = onClose, modifier = Modifier.fillMaxSize(), text = "Close")
    }
}

/** The apps whose name contains the search text, each with a checkbox for the disallowed list. */
internal fun LazyListScope.appsList(
    packages: State<List<AppPackage>>,
    searchText: MutableState<String>,
    disallowedAppPackages: SnapshotStateList<String>
) {
    // The list opens with a spacer of HeaderHeight, so the first rows are not hidden under the
    // header drawn on top. A caption follows it.
    item {
        Spacer(Modifier.height(HeaderHeight))
        Text("Checked apps bypass the VPN", Modifier.padding(vertical = 5.dp), style = MaterialTheme.typography.caption)
    }
    // The filter reads both packages.value and searchText.value, so the rows rebuild when either
    // changes. The match ignores case: the query "cam" keeps an app named "Camera". Package names
    // are the item keys, so each one must appear only once in packages.
    items(packages.value.filter { it.name.contains(searchText.value, ignoreCase = true) }, key = { it.packageName }) { app ->
        val checked = app.packageName in disallowedAppPackages
        Row(
            Modifier
                .fillMaxWidth()
                .toggleable(checked) { if (it) disallowedAppPackages.add(app.packageName) else disallowedAppPackages.remove(app.packageName) }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onCheckedChange null, the row's toggleable is the only click target, so one tap
            // cannot toggle twice.
            Checkbox(checked, onCheckedChange = null)
            Column(Modifier.padding(start = 10.dp)) {
                Text(app.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(app.packageName, style = MaterialTheme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
    // A trailing spacer of FooterHeight, so the last app can scroll out from under the footer.
    item { Spacer(Modifier.height(FooterHeight)) }
}

/**
 * Writes each keystroke into the shared state, which makes appsList filter again.
 */
internal fun searchTextChangeHandler(searchText: MutableState<String>): (String) -> Unit = { searchText.value = it }

/**
 * Clears every entry, including packages that are not in the loaded app list.
 */
internal fun clearDisallowedAppPackages(selectedApps: SnapshotStateList<String>): () -> Unit = { selectedApps.clear() }

/**
 * Uses all of allApps, not only the filtered rows, so an active search does not narrow "All".
 */
internal fun selectAllAppPackages(selectedApps: SnapshotStateList<String>, allApps: State<List<AppPackage>>): () -> Unit =
    { selectedApps.clearAndAdd(allApps.value.map { it.packageName }) }

internal fun setNormalDialogMode(dialogMode: MutableState<DialogMode>): () -> Unit = { dialogMode.value = DialogMode.Normal }

/**
 * Only flips the mode. The Header branch for Search then builds the field and requests focus.
 */
internal fun setSearchDialogMode(dialogMode: MutableState<DialogMode>): () -> Unit = { dialogMode.value = DialogMode.Search }

/** Reports a changed list (order aside) against the one the dialog opened with, then closes the dialog. */
internal fun footerAction(
    disallowedAppPackagesSnapshot: ArrayList<String>,
    disallowedAppPackages: SnapshotStateList<String>,
    onDisallowedAppListChanged: () -> Unit,
    controller: ComposeNavigator.Controller<NavigationRoute>
): () -> Unit = {
    if (disallowedAppPackages.toSet() != disallowedAppPackagesSnapshot.toSet()) onDisallowedAppListChanged()
    controller.goBack()
}
