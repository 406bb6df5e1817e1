/*
 * Draws the account settings toolbar button as a 32 dp circular icon and builds the data it shows
 * from the current organization. rememberAccountSettingsEntryPointData observes
 * UserDataStore.currentOrg, loads the org image into a bitmap with Glide, and bundles that bitmap
 * with the org name and an external-org flag. AccountSettingsEntryPoint reads that data to choose
 * which image to draw. LocalAccountSettingsEntryPointData lets the data be provided down the tree
 * and defaults to an instance built with no arguments.
 */
package com.norbenix.figma.compose.accountsettings

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.InitialLetterIcon

val LocalAccountSettingsEntryPointData = compositionLocalOf { AccountSettingsEntryPointData() }

@Composable
fun AccountSettingsEntryPoint(accountSettingsEntryPointData: AccountSettingsEntryPointData, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        ) {
            // Order matters: the external flag wins even if a bitmap has loaded, and a null bitmap
            // (no org yet, or still loading) falls through to the placeholder.
            when {
                accountSettingsEntryPointData.displayExternalOrgIcon -> Image(
                    painter = painterResource(R.drawable.ic_toolbar_external_teams),
                    contentDescription = accountSettingsEntryPointData.orgName,
                    modifier = Modifier.fillMaxSize()
                )

                accountSettingsEntryPointData.logoBitmap == null -> {
                    AccountSettingsPlaceHolderLogo(accountSettingsEntryPointData.orgName)
                }

                else -> Image(
                    accountSettingsEntryPointData.logoBitmap.asImageBitmap(),
                    contentDescription = accountSettingsEntryPointData.orgName
                )
            }
        }
    }
}

@Composable
private fun AccountSettingsPlaceHolderLogo(orgName: String?) {
    // With a name, the placeholder shows an initial-letter icon; with a null name it is only a
    // circle filled with the toolbar background color.
    orgName?.let {
        InitialLetterIcon(name = orgName, iconSize = 32.dp, textSize = FigmaTheme.typography.body.title.fontSize)
    } ?: run {
        Box(modifier = Modifier.fillMaxSize().background(color = FigmaTheme.colors.bgToolbar))
    }
}

@Composable
fun rememberAccountSettingsEntryPointData(): AccountSettingsEntryPointData {
    val currentOrg = UserDataStore.currentOrg.observeAsState()
    val orgLogoBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current

    LaunchedEffect(currentOrg.value) {
        // Clearing first keeps the previous org's logo from showing while the new org's image
        // loads.
        orgLogoBitmap.value = null
        val currentOrgValue = currentOrg.value
        if (currentOrgValue != null) {
            // The effect returns right after starting the request; Glide later sets the state from
            // its callback, and that change triggers recomposition with the bitmap.
            Glide.with(context).asBitmap().load(currentOrgValue.imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    orgLogoBitmap.value = resource
                }

                // Nothing happens on clear, so the last delivered bitmap stays in state.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    // The data object is rebuilt only when the org or the bitmap changes; for example, a null org
    // gives displayExternalOrgIcon false and a null orgName.
    return remember(currentOrg.value, orgLogoBitmap.value) {
        AccountSettingsEntryPointData(
            logoBitmap = orgLogoBitmap.value,
            // An org with neither id nor image url gets the external teams icon
            displayExternalOrgIcon = currentOrg.value?.let { org -> org.id == null && org.imageUrl == null } ?: false,
            orgName = currentOrg.value?.name
        )
    }
}
