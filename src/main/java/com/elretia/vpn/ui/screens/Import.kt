/*
 * Builds the screen for importing a VPN configuration file, in Compose. ImportScreen collects the
 * saved configurations from the view model. It builds one changeProfile callback that either stops
 * a non-premium user who already has three or more saved configurations, or launches
 * saveConfigAndSelect in a coroutine. Profile keeps the form state: it picks and checks a
 * document, reads it into a LocalConfiguration and passes that to changeProfile. ProfileColumn is
 * the stateless layout that this state is hoisted into. ProfileItem draws one saved configuration
 * as a row that can be swiped away.
 */
package com.elretia.vpn.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elretia.vpn.BuildConfig
import com.elretia.vpn.R
import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.extensions.browse
import com.elretia.vpn.extensions.clickableNoIndication
import com.elretia.vpn.extensions.utils.AppUtils
import com.elretia.vpn.extensions.utils.VpnUtils
import com.elretia.vpn.ui.activities.injectedViewModel
import com.elretia.vpn.ui.components.AnimatedSwipeDismiss
import com.elretia.vpn.ui.components.Header
import com.elretia.vpn.ui.components.QuickTip
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.helpers.Settings
import com.elretia.vpn.ui.theme.CommonPreviewTheme
import com.elretia.vpn.ui.theme.dotColor
import com.elretia.vpn.ui.viewmodels.ImportViewModel
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ImportScreen(
    importViewModel: ImportViewModel = injectedViewModel(),
    onItemClick: (LocalConfiguration) -> Unit,
    onPremiumClick: () -> Unit,
    isPremiumUnlocked: Boolean,
    goBack: () -> Unit
) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The State object itself is kept here, not its value, and is passed on later. The remembered
    // changeProfile lambda and the launched coroutine therefore reach the newest onItemClick even
    // after recomposition brings a new lambda.
    val currentOnSelected = rememberUpdatedState(onItemClick)
    val currentGoBack by rememberUpdatedState(goBack)
    val coroutine = rememberCoroutineScope()

    // The initial empty list means the first frames treat the screen as having no configurations,
    // so ImportHeader shows until the flow emits.
    val configurationsState = importViewModel.getConfigs.collectAsState(initial = emptyList())
    val configurations by configurationsState

    // The lambda is keyed on isPremiumUnlocked and configurations, so the size check always sees
    // the current count. For example, a user who is not premium with 3 saved configs gets a
    // warning and onPremiumClick, and nothing is saved. With 2 saved configs, the save runs. The
    // limit applies even when saveLocal is false.
    val changeProfile: (LocalConfiguration, saveLocal: Boolean) -> Unit =
        remember(isPremiumUnlocked, configurations) {
            { configuration, saveLocal ->
                if (!isPremiumUnlocked && configurations.size >= 3) {
                    // The keyboard is hidden before the warning toast and the navigation to the
                    // premium flow.
                    keyboard?.hide()
                    Toasty.warning(context, context.getString(R.string.max_premium), Toast.LENGTH_LONG)
                        .show()
                    onPremiumClick()
                } else coroutine.launch {
                    saveConfigAndSelect(
                        toSave = saveLocal, importViewModel = importViewModel, config = configuration, onItemClick = currentOnSelected
                    )
                }
            }
        }

    // The LazyColumn and the header Column are both children of the box, so the Column is laid
    // over the list area. ImportLazyListContent gets the State rather than its value, so it can
    // read updates itself.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        LazyColumn(
            content = ImportLazyListContent(
                configurationsState,
                changeProfile,
                currentOnSelected,
                importViewModel
            )
        )

        Column {
            Header(
                title = stringResource(R.string.import_config),
                goBack = currentGoBack
            )

            // The import form appears only while no configuration is stored. Once one exists, only
            // the header stays above the list.
            if (configurations.isEmpty()) {
                Spacer(Modifier.height(10.dp))
                ImportHeader(changeProfile)
            }
        }
    }
}

@Composable
fun ImportHeader(onItemClick: (LocalConfiguration, Boolean) -> Unit) {
    ImportServerQuickTip()
    Profile(onItemClick)
}

@Composable
private fun Profile(changeProfile: (LocalConfiguration, Boolean) -> Unit) {
    val context: Context = LocalContext.current
    // Selected file location
    var chosenFileUri by remember { mutableStateOf<Uri?>(null) }
    // The file name is resolved from the URI through AppUtils.getFileName. It stays null while no
    // file is chosen, and ProfileColumn then shows the invalid-path text.
    val fileLocation by derivedStateOf { chosenFileUri?.let { AppUtils.getFileName(it, context) } }
    // The three text fields use rememberSaveable and survive configuration changes. The chosen URI
    // and the save flag use plain remember, so they reset.
    var userName by rememberSaveable { mutableStateOf("") }
    var userPassword by rememberSaveable { mutableStateOf("") }
    var profileName by rememberSaveable { mutableStateOf("") }
    var saveLocal by remember { mutableStateOf(true) }
    // A null result means the picker was cancelled, so the earlier choice is kept. A document that
    // fails verifyConfigData clears the choice and shows an invalid-config error.
    val openLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) {
        if (it == null) return@rememberLauncherForActivityResult
        if (VpnUtils.verifyConfigData(context, it))
            chosenFileUri = it
        else {
            chosenFileUri = null
            Toasty.error(context, context.getString(R.string.invalid_config)).show()
        }
    }
    val onChooseFile = {
        try {
            // Only application MIME types are offered. Launching can throw when no activity
            // handles the open-document intent, and that case becomes an unsupported-operation
            // toast.
            openLauncher.launch(arrayOf("application/*"))
        } catch (ex: Exception) {
            Toasty.error(context, context.getString(R.string.unsupported_op)).show()
        }
    }
    // The profile name is checked first. With no chosen file, or when openInputStream returns
    // null, the let chain does nothing and gives no message. The whole file is read as text. Empty
    // user name or password become null in the profile. Any exception while reading, or thrown by
    // changeProfile, is reported as an invalid config.
    val onConnectClicked = connect@{
        if (profileName.isEmpty()) {
            Toasty.error(context, context.getString(R.string.import_error_field_profile)).show()
            return@connect
        }
        try {
            chosenFileUri?.let {
                context.contentResolver.openInputStream(it)?.let { inputStream ->
                    val fileData = inputStream.bufferedReader().readText()
                    inputStream.close()

                    val profile = LocalConfiguration(
                        profileName,
                        userName.ifEmpty { null }, userPassword.ifEmpty { null },
                        fileData
                    )
                    // The premium limit is checked inside changeProfile, so a valid file can still
                    // be refused at this point.
                    changeProfile(profile, saveLocal)
                }
            }
        } catch (ex: Exception) {
            Toasty.error(context, context.getString(R.string.invalid_config)).show()
        }
    }

    // Each value is passed together with its setter, so ProfileColumn holds no form state beyond
    // password visibility.
    ProfileColumn(
        fileLocation = fileLocation, onFileChoose = onChooseFile, userName = userName,
        onUserNameChanged = { userName = it },
        password = userPassword, onPasswordChanged = { userPassword = it },
        profileName = profileName, onProfileNameChanged = { profileName = it },
        saveProfile = saveLocal, onSaveProfileChanged = { saveLocal = it },
        onConnectToProfile = onConnectClicked
    )
}

@Composable
fun ProfileColumn(
    fileLocation: String?,
    onFileChoose: () -> Unit = {},

    userName: String = "",
    onUserNameChanged: (String) -> Unit = {},

    password: String = "",
    onPasswordChanged: (String) -> Unit = {},

    profileName: String = "",
    onProfileNameChanged: (String) -> Unit = {},

    saveProfile: Boolean = true,
    onSaveProfileChanged: (Boolean) -> Unit = {},

    onConnectToProfile: () -> Unit = {},
) {
    // Password visibility is local, unhoisted UI state and starts hidden, so the password shows
    // masked by default.
    val passwordVisibility = remember { mutableStateOf(false) }

    Column(Modifier.padding(horizontal = 20.dp, vertical = 5.dp)) {
        Row {
            Column(Modifier.weight(1f)) {
                Text(text = stringResource(R.string.profile_select_file), style = MaterialTheme.typography.h5)

                // When fileLocation is null, the profile_path_invalid string fills the path
                // placeholder. Long paths are cut to one ellipsized line.
                Text(
                    text = stringResource(R.string.profile_path, fileLocation ?: stringResource(R.string.profile_path_invalid)),
                    Modifier.padding(top = 2.dp), color = MaterialTheme.colors.onSecondary,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = MaterialTheme.typography.h4.copy(fontSize = 13.sp)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))

            ThemeButton(
                onClick = onFileChoose,
                modifier = Modifier.align(Alignment.CenterVertically),
                text = stringResource(R.string.choose)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        TextField(
            value = userName,
            onValueChange = onUserNameChanged,
            Modifier.fillMaxWidth(),
            placeholder = { Text(text = stringResource(R.string.hint_username)) },
            singleLine = true
        )

        // The trailing icon flips passwordVisibility. While the text is visible, the icon shows
        // visibility_off.
        val visualTransformation = if (passwordVisibility.value) VisualTransformation.None
        else PasswordVisualTransformation()

        TextField(
            value = password,
            onValueChange = onPasswordChanged,
            Modifier.fillMaxWidth(),
            placeholder = { Text(text = stringResource(R.string.hint_password)) },
            trailingIcon = {
                IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                    Icon(
                        painterResource(if (passwordVisibility.value) R.drawable.visibility_off else R.drawable.visibility),
                        contentDescription = ""
                    )
                }
            },
            visualTransformation = visualTransformation,
            singleLine = true,
            shape = MaterialTheme.shapes.small.copy(ZeroCornerSize)
        )

        Spacer(modifier = Modifier.height(20.dp))

        TextField(
            value = profileName,
            onValueChange = onProfileNameChanged,
            Modifier.fillMaxWidth(),
            placeholder = { Text(text = stringResource(R.string.hint_profile)) },
            singleLine = true, colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // A click anywhere on the row flips saveProfile through the same callback. The Checkbox
        // passes its own new value.
        Row(Modifier.clickableNoIndication { onSaveProfileChanged(!saveProfile) }) {
            Checkbox(
                checked = saveProfile, onCheckedChange = onSaveProfileChanged
            )
            Text(
                text = stringResource(R.string.save_profile), Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.h2.copy(fontSize = 16.sp)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        ThemeButton(
            onClick = onConnectToProfile,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(10.dp)),
            text = stringResource(R.string.profile_connect)
        )
    }
}

@Composable
fun ProfileItem(
    item: LocalConfiguration,
    onItemClick: (LocalConfiguration) -> Unit,
    onSwipe: (LocalConfiguration) -> Unit = {}
) {
    // A swipe-dismiss calls onSwipe with the dismissed item, and the background behind the swipe
    // is left empty. In the Row's modifier chain, the top padding sits outside the background. The
    // horizontal padding sits inside the background but outside the clip and border. The 13dp
    // inner padding sits inside the clickable area.
    AnimatedSwipeDismiss(item = item, background = {}, content = {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = MaterialTheme.colors.background)
                .padding(horizontal = 20.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .border(1.5.dp, color = dotColor.copy(alpha = 0.7f), RoundedCornerShape(10.dp))
                .clickable { onItemClick(item) }
                .padding(13.dp)
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = item.profileName,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = MaterialTheme.typography.h4.copy(fontSize = 18.sp)
                )
                Spacer(Modifier.height(1.dp))

                // A missing user name or password shows as "-". A present password is first
                // transformed by AppUtils' asPassword extension, which with brings into scope.
                val userName = item.userName ?: "-"
                val password = with(AppUtils) { item.password?.asPassword() } ?: "-"

                Text(
                    text = stringResource(R.string.profile_item_subtitle, userName, password),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }, onDismiss = { onSwipe(it) })
}

// region extra(s)

@Composable
fun ImportServerQuickTip() {
    val context = LocalContext.current
    // The argument is true when running and false in a Compose preview.
    val isServerTipShown by Settings.ImportServerTipShown.getAsState(!LocalInspectionMode.current)


    Box(Modifier.padding(horizontal = 20.dp)) {
        // The tip shows while the setting is false. Its button opens the guide link taken from
        // BuildConfig.
        QuickTip(message = stringResource(R.string.import_server_tip_text), condition = !isServerTipShown) {
            ThemeButton(onClick = { context.browse(BuildConfig.IMPORT_SERVER_GUIDE_LINK) }, text = stringResource(R.string.learn_more))
        }
    }

    // The extra gap is added only while the tip is showing, so the form does not start with empty
    // space once the tip is hidden.
    if (!isServerTipShown)
        Spacer(Modifier.height(20.dp))
}

// endregion


@Composable
fun PreviewProfileScreen() {
    CommonPreviewTheme {
    }
}

@Composable
fun PreviewProfileItem() {
    CommonPreviewTheme {
    }
}

@Composable
fun PreviewImportServerQuickTip() {
    CommonPreviewTheme {
    }
}
