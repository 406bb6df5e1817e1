/*
 * Navigation entry point for the developer settings screen: obtains a DeveloperSettingsViewModel
 * through the Compose viewModel() helper using an inline factory, then renders
 * DeveloperSettingsScreen with that view model and forwards the back callback unchanged.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.compose.accountsettings.developer.DeveloperSettingsScreen
import com.norbenix.figma.compose.accountsettings.developer.DeveloperSettingsViewModel

@ExperimentalAnimationApi
@Composable
fun AnimatedVisibilityScope.AccountSettingsDeveloperComposable(
    entry: NavBackStackEntry,
    onBackPressed: () -> Unit,
) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner when there
    // is one, so this factory runs only on first creation for that owner.
    val viewModel = viewModel<DeveloperSettingsViewModel>(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Accepts DeveloperSettingsViewModel or any supertype of it; any other requested
                // class throws.
                if (!modelClass.isAssignableFrom(DeveloperSettingsViewModel::class.java)) {
                    throw IllegalStateException("Cannot create ViewModel for given type ${DeveloperSettingsViewModel::class.java}")
                }
                // Generic erasure makes this cast unchecked, and the assignability test above is
                // what keeps it valid.
                @Suppress("UNCHECKED_CAST")
                return DeveloperSettingsViewModel(FigmaApplication.instance) as T
            }
        }
    )

    DeveloperSettingsScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed,
    )
}
