/*
 * Turns a nullable SettingsDataModel into the ordered rows of the settings dialog and wires each
 * row's click to the view model, Instabug, UserDiskPrefs or AuthRepository. convertDataToUiModel
 * builds the rows in this order: profile, organizations, notification and issue-report options, a
 * blank header, the internal or debug options, and log out. The rows that log the user out go
 * through logoutAndDismiss, which runs in the dialog fragment's lifecycle scope.
 * RestartOnLocalAlertDialog is hosted in a ComposeView inside the fragment's view and is shown or
 * hidden through a state flag that the converter owns. The fragment must be attached when the
 * converter is built, and its view must exist when rows are converted.
 */
package com.norbenix.figma.settings

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.norbenix.figma.compose.designsystem.ui.text.UITextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.R
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.experimentation.UserGatingUtil
import com.norbenix.figma.settings.notification.screen.activity.NotificationSettingsActivity
import com.norbenix.figma.widget.FigToast
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsDataToUiModelConverter(
    private val settingsViewModel: SettingsViewModel,
    private val settingsDialogFragment: DialogFragment,
) {
    /**
     * requireActivity and requireContext throw if the fragment is not attached, so the converter
     * can only be built after attachment.
     */
    val activity: FragmentActivity = settingsDialogFragment.requireActivity()
    val context: Context = settingsDialogFragment.requireContext()

    data class FeatureToggleUIModel(
        val title: String,
        val description: String,
        val isToggleEnabled: Boolean,
        val onToggleClicked: () -> Unit,
    )

    /**
     * A null model still yields the rows that need no data: the other settings, the blank header,
     * the debug rows in debug builds, and log out.
     */
    fun convertDataToUiModel(settingsDataModel: SettingsDataModel?): List<SettingsRowItem> {
        // This is null when the model or its user is null; the filterNotNull at the end drops it.
        val userSettingsItem = settingsDataModel
            ?.user
            ?.takeIf { settingsDataModel != null }
            ?.let { user ->
                UserProfileItem(user)
            }

        // This is null when the model or allOrganizations is null. An empty organization list
        // gives an empty list, so the header below is still added with no rows under it.
        val orgSettingsItems = settingsDataModel?.run {
            allOrganizations?.map { org ->
                val isSelected = org.id == settingsDataModel.currentOrganization?.id
                OrgItem(org, isSelected) {
                    // Set selected organization
                    settingsViewModel.setCurrentOrg(activity, org)
                    // The dialog closes right after the view model is asked to switch
                    // organizations.
                    settingsDialogFragment.dismiss()
                }
            }
        }

        val currentUser = settingsDataModel?.user

        val rowItems = mutableListOf<SettingsRowItem?>().apply {
            add(userSettingsItem)

            if(orgSettingsItems != null) {
                add(GroupHeaderItem(activity.getString(R.string.teams_and_orgs)))
                addAll(orgSettingsItems)
            }

            // The flag is read once per conversion, so a change shows only when the rows are
            // converted again.
            val pushNotificationEnabled = ExperimentConfig.isPushNotificationEnabled()

            val otherSettings = mutableListOf<SettingsRowItem>().apply {
                if (pushNotificationEnabled) {
                    // The blank header only separates the notification row, so it shares that
                    // row's condition.
                    add(GroupHeaderItem(""))
                }

                if (pushNotificationEnabled) {
                    add(SingleItem(
                        text = context.getString(R.string.notification_settings_text),
                        destructiveAction = false,
                        onClickListener = {
                            val settingIntent = NotificationSettingsActivity.createIntent(context)
                            context.startActivity(settingIntent)
                        }
                    ))
                }

                // The function reference makes Instabug's show call the click handler.
                add(
                    SingleItem(
                        text = activity.getString(R.string.report_issue),
                        onClickListener = Instabug::show
                    )
                )

                val shakeToReportOptionTitle = context.getString(R.string.instabug_setting_shake)

                add(
                    SingleItem(
                        text = shakeToReportOptionTitle,
                        onClickListener = {
                            if (UserDiskPrefs.readFromDisk(
                                    UserDiskPrefs.UserPreference.InstabugShakeToReport(), context
                                )
                            ) {
                                BugReporting.setInvocationEvents()
                                UserDiskPrefs.writeToDisk(
                                    UserDiskPrefs.UserPreference.InstabugShakeToReport(),
                                    context,
                                    false
                                )
                                FigToast.makeText(context, R.string.instabug_shake_off, Toast.LENGTH_SHORT).show()
                            } else {
                                BugReporting.setInvocationEvents(InstabugInvocationEvent.SHAKE)
                                UserDiskPrefs.writeToDisk(
                                    UserDiskPrefs.UserPreference.InstabugShakeToReport(), context, true
                                )
                                FigToast.makeText(context, R.string.instabug_shake_on, Toast.LENGTH_SHORT).show()
                            }
                        })
                )
            }

            // Each call returns a fresh builder, so the log out prompt and the progress dialogs
            // never share a builder's settings.
            val newAlertDialogBuilder = {
                // pass activity context to style custom alert dialog
                AlertDialog.Builder(context, R.style.AppTheme_AlertDialogStyle)
            }

            // The other settings always come after the organization rows and before the blank
            // header.
            addAll(otherSettings)


            // Next add log in/out and debug mode
            add(GroupHeaderItem(""))

            // Add debug mode UI only when we are in debug builds or
            // when current user is internal
            if (BuildGatingUtil.isDebugBuild() || (currentUser != null && with(UserGatingUtil) { currentUser.isInternal() })) {
                // Crash app option.
                add(
                    SingleItem(
                        text = context.getString(R.string.force_crash),
                        destructiveAction = true,
                        onClickListener = {
                            throw RuntimeException(context.getString(R.string.force_crash))
                        }
                    )
                )

                // Production/Staging change option
                add(
                    SingleItem(
                        text = context.getString(if (FigmaRemoteServerUtil.isStaging()) {
                            // The label names the opposite server: while on staging, the row
                            // offers production.
                            R.string.restart_on_production
                        } else {
                            R.string.restart_on_staging
                        }),
                        destructiveAction = true,
                        onClickListener = {
                            val restartingToast = newAlertDialogBuilder().setMessage(R.string.restarting_toast_message).create()
                            restartingToast.show()

                            // Persist the new base url override
                            UserDiskPrefs.writeToDisk(
                                UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl,
                                activity.applicationContext,
                                if (FigmaRemoteServerUtil.isStaging()) {
                                    // The stored override is the default URL of the other server,
                                    // matching the row label. Logout then runs and closes the
                                    // restarting message.
                                    FigmaRemoteServerUtil.DEFAULT_PRODUCTION_BASE_URL
                                } else {
                                    FigmaRemoteServerUtil.DEFAULT_STAGING_BASE_URL
                                })

                            logoutAndDismiss(restartingToast)
                        }
                    )
                )

                // Local dev server change option.
                val showLocalDevServerDialog = mutableStateOf(false)

                // setContent runs only if the fragment's view exists and contains this
                // ComposeView; otherwise the local dev server row is still added but has no dialog
                // to show. Reading showLocalDevServerDialog.value inside the content makes the
                // dialog recompose when the row sets it to true.
                settingsDialogFragment.view?.findViewById<ComposeView>(R.id.compose_settings_dialog_view)?.setContent {
                    FigmaTheme {
                        RestartOnLocalAlertDialog(
                            visibility = showLocalDevServerDialog.value,
                            onIpSubmit = { customUrl ->
                                settingsDialogFragment.lifecycleScope.launch(Dispatchers.Main) {
                                    // Persist the new base url override
                                    UserDiskPrefs.writeToDisk(
                                        UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl,
                                        activity.applicationContext,
                                        customUrl)

                                    // The dialog is hidden before logout starts. All of this runs
                                    // on Main in the fragment's lifecycle scope, so it stops if
                                    // that scope is cancelled.
                                    showLocalDevServerDialog.value = false

                                    // Clear user, logout
                                    AuthRepository.logout()
                                }
                            },
                            onDismiss = remember(showLocalDevServerDialog) {{ showLocalDevServerDialog.value = false }}
                        )
                    }
                }

                // The click only sets the state flag; the composed dialog above reacts to it.
                add(
                    SingleItem(
                        text = context.getString(R.string.restart_on_local_dev_server),
                        destructiveAction = true,
                        onClickListener = {
                            showLocalDevServerDialog.value = true
                        }
                    )
                )
            }

            // Log out message.
            add(
                SingleItem(
                    text = context.getString(R.string.log_out),
                    destructiveAction = true,
                    onClickListener = {
                        val logoutPrompt = newAlertDialogBuilder().apply {
                            // The first dialog only asks for confirmation. Logout starts from the
                            // positive button, which shows a second, message-only dialog while it
                            // runs.
                            setMessage(R.string.log_out_alert_message)
                            // Log out if user pressed "Log out" button.
                            setPositiveButton(R.string.log_out) { _, _ ->
                                val logoutToast =
                                    newAlertDialogBuilder().setMessage(R.string.logging_out_toast_message)
                                        .create()
                                // The message dialog is shown before logout begins, and
                                // logoutAndDismiss closes it when logout is done.
                                logoutToast.show()

                                logoutAndDismiss(logoutToast)
                            }
                            // Close the dialog's window if user presses cancel.
                            setNegativeButton(android.R.string.cancel) { _, _ -> }
                        }.show()
                    }
                )
            )
        }

        // This removes the null profile row when there is no user.
        return rowItems.filterNotNull()
    }

    /**
     * The dialog is dismissed only after AuthRepository.logout() returns inside the coroutine. If
     * the lifecycle scope is cancelled first, this code does not reach the dismiss call.
     */
    private fun logoutAndDismiss(dialogToDismiss: AlertDialog) {
        settingsDialogFragment.lifecycleScope.launch(Dispatchers.Main) {
            AuthRepository.logout()
            dialogToDismiss.dismiss()
        }
    }
}

/**
 * Shows a text field for a server address with confirm and cancel buttons. The caller controls
 * visibility through the flag and closes the dialog from its callbacks. The field state lives in
 * this composable and is reset to the default on both confirm and dismiss, so reopening always
 * starts from the default.
 */
@Composable
fun RestartOnLocalAlertDialog(
    visibility: Boolean,
    onIpSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
  // This is remembered without keys, so typed text survives recomposition, including while the
  // dialog is hidden.
  val ipTextFieldValue = remember {
    mutableStateOf(TextFieldValue("http://local.dev.example:8080"))
  }
  // Resets the address field to its default before dismissing
  val onDismissWithReset =
      remember(ipTextFieldValue, onDismiss) {
        {
          // The text resets before the caller's onDismiss runs, so the field is back at its
          // default before the dialog closes.
          ipTextFieldValue.value = TextFieldValue("http://local.dev.example:8080")
          onDismiss()
        }
      }

  // When visibility is false nothing is drawn, but the field state above still stays in
  // composition.
  if (visibility) {
    // The full name is used because the appcompat AlertDialog imported at the top has the same
    // simple name.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissWithReset,
        confirmButton = {
          TextButton(
              onClick =
                  remember(onIpSubmit, ipTextFieldValue) {
                    {
                      // The caller receives the raw field text as typed; the field is then reset
                      // to the default address.
                      onIpSubmit(ipTextFieldValue.value.text)
                      ipTextFieldValue.value = TextFieldValue("http://local.dev.example:8080")
                    }
                  },
          ) { Text("Restart on given ip") }
        },
        dismissButton = { TextButton(onClick = onDismissWithReset) { Text("Cancel") } },
        title = { Text(text = "Restart with custom local with port") },
        text = {
          UITextField(
              value = ipTextFieldValue.value,
              onValueChange = remember(ipTextFieldValue) { { ipTextFieldValue.value = it } },
          )
        },
        containerColor = FigmaTheme.colors.bg,
    )
  }
}
