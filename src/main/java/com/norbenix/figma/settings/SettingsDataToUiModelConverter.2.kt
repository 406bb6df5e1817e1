package com.norbenix.figma.settings

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.DialogFragment
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.text.UITextField

class SettingsDataToUiModelConverter(
    private val settingsViewModel: SettingsViewModel,
    private val parentFragment: DialogFragment,
) {

  data class FeatureToggleUIModel(
      val title: String,
      val description: String,
      val isToggleEnabled: Boolean,
      val onToggleClicked: () -> Unit,
  )

  /**
   * Rows are shown in list order: the local toggle, then log out, then bug report. A fresh list is
   * built on every data change.
   */
  fun convertDataToUiModel(settingsDataModel: SettingsDataModel): List<SettingsRowItem> {
    val settingsRowItems = mutableListOf<SettingsRowItem>()
    // Add devOnlySettings row
    settingsRowItems.add(
        FeatureToggleRowItem(
            FeatureToggleUIModel(
                "Use local",
                "By default, it connects to production config",
                settingsDataModel.isLocalEnvironment,
                settingsViewModel::updateLocalEnvironment,
            ),
        ),
    )

    // Add logOut row
    settingsRowItems.add(
        ActionableRowItem(
            title = "Log out",
            onRowClicked = {},
        ),
    )

    settingsRowItems.add(
        ActionableRowItem(
            title = "Take bugreport",
            onRowClicked = { TODO() },
        ),
    )

    return settingsRowItems
  }
}

@Composable
fun RestartOnLocalAlertDialog(
    visibility: Boolean,
    onIpSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
  // Remembered outside the visibility check, so typed text would survive hiding the dialog; both
  // close paths reset it to the default.
  val ipTextFieldValue = remember {
    mutableStateOf(TextFieldValue("http://local.dev.example:8080"))
  }
  // Resets the address field to its default before dismissing
  val onDismissWithReset =
      remember(ipTextFieldValue, onDismiss) {
        {
          // Reset comes before onDismiss so the next showing starts from the default address.
          ipTextFieldValue.value = TextFieldValue("http://local.dev.example:8080")
          onDismiss()
        }
      }

  if (visibility) {
    AlertDialog(
        onDismissRequest = onDismissWithReset,
        confirmButton = {
          TextButton(
              onClick =
                  remember(onIpSubmit, ipTextFieldValue) {
                    {
                      // The text is read before the reset; swapping the two would submit the
                      // default address instead of the typed one.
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
