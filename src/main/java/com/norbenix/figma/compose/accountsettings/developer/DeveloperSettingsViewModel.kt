/*
 * Backs a developer settings screen through a Compose state exposed read-only as uiState. The
 * local-IP flow runs in order: restartWithLocalIpSelected shows the dialog, then
 * restartWithLocalIpDialogDismissed hides it or restartWithLocalIp saves the address and hides it.
 * Each server switch saves an overridden base URL to disk before calling AuthRepository.logout.
 */
package com.norbenix.figma.compose.accountsettings.developer

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.accounts.UserDiskPrefs.UserPreference
import com.norbenix.figma.extensions.update
import com.norbenix.figma.settings.FigmaRemoteServerUtil
import kotlinx.coroutines.launch

class DeveloperSettingsViewModel(application: Application) : AndroidViewModel(application) {
  /**
   * isStaging is read once at construction, and nothing here updates it later, so a changed
   * override shows only in a new instance.
   */
  private val _uiState = mutableStateOf(
    DeveloperSettingsUIState(isStaging = FigmaRemoteServerUtil.isStaging())
  )
  val uiState: DeveloperSettingsUIState
    get() = _uiState.value

  @Suppress("TooGenericExceptionThrown")
  fun triggerCrash() {
    // Left uncaught so the app crashes; the suppression silences a static-analysis rule against
    // generic exceptions.
    throw RuntimeException("Forced a crash for debugging purposes")
  }

  fun restartWithLocalIpSelected() {
    viewModelScope.launch {
      _uiState.update {
        copy(
          restartOnLocalDialogVisibility = true
        )
      }
    }
  }

  fun restartWithLocalIpDialogDismissed() {
    viewModelScope.launch {
      _uiState.update {
        copy(
          restartOnLocalDialogVisibility = false
        )
      }
    }
  }

  fun restartWithLocalIp(customIp: String) {
    // The address is stored unchanged as the base URL override before logout runs.
    UserDiskPrefs.writeToDisk(
      preference = UserPreference.AdminPreference.OverriddenBaseUrl,
      context = getApplication(),
      value = customIp
    )
    restartWithLocalIpDialogDismissed()
    AuthRepository.logout()
  }

  fun restartOnStaging() {
    UserDiskPrefs.writeToDisk(
      preference = UserPreference.AdminPreference.OverriddenBaseUrl,
      context = getApplication(),
      value = "https://staging.norbenix.com"
    )
    AuthRepository.logout()
  }

  fun restartOnProd() {
    UserDiskPrefs.writeToDisk(
      preference = UserPreference.AdminPreference.OverriddenBaseUrl,
      context = getApplication(),
      value = "https://www.norbenix.com"
    )
    AuthRepository.logout()
  }
}
