/*
 * Shows the notification settings screen. onCreate checks the user scope first, then inflates a
 * view-binding layout and makes its toolbar the action bar with a string-resource title. It then
 * hosts a Compose route in the layout's ComposeView. The route's view model comes from an
 * application-based AndroidViewModelFactory. onResume repeats the scope check each time the
 * activity comes back to the foreground.
 */
package com.norbenix.figma.settings.notification.screen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbenix.figma.FigmaLoggedInActivity
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.databinding.ActivityNotificationSettingsBinding
import com.norbenix.figma.settings.notification.screen.ui.NotificationSettingsRoute
import com.norbenix.figma.settings.notification.screen.viewmodel.NotificationSettingViewModel

class NotificationSettingsActivity : FigmaLoggedInActivity() {

    companion object {

        fun createIntent(context: Context) = Intent(context, NotificationSettingsActivity::class.java)
    }

    @ExperimentalMaterialApi
    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the check returns false, onCreate stops here, so no layout, toolbar or Compose
        // content is set up.
        if (!ensureUserScopeValid()) {
            return
        }
        val binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        binding.appToolbar.apply {
            // The toolbar has to be installed as the support action bar before supportActionBar
            // returns it, so the title is set only after this call.
            setSupportActionBar(this)
            supportActionBar?.apply {
                title = getString(R.string.notification_settings_text)
            }
        }

        setContentView(binding.root)

        binding.notificationSettingsComposeView.setContent {
            FigmaTheme(isSystemInDarkTheme()) {
                NotificationSettingsRoute(
                    viewModel<NotificationSettingViewModel>(
                        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ensureUserScopeValid()
    }
}
