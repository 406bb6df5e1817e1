package com.norbenix.figma

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.widget.FigToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class FigmaLoggedInActivity : FigmaBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Leave this screen as soon as the auth state is anything other than logged in.
    lifecycleScope.launch(Dispatchers.IO) {
      AuthRepository.authState.collect { state ->
        when (state) {
          is AuthRepository.State.IpRestricted -> {
            // Collection runs on the IO dispatcher, so the toasts are posted on the main thread.
            withContext(Dispatchers.Main) {
              FigToast.makeText(this@FigmaLoggedInActivity, state.message, Toast.LENGTH_LONG).show()
            }
          }
          AuthRepository.State.Unauthorized -> {
            withContext(Dispatchers.Main) {
              FigToast.makeText(this@FigmaLoggedInActivity, R.string.auth_error_toast_message, Toast.LENGTH_LONG).show()
            }
          }
          else -> {}
        }
        // Every state other than LoggedIn, including IpRestricted after its toast, closes this
        // activity.
        if (state != AuthRepository.State.LoggedIn) {
          navigateToSplash(false)
        }
      }
    }
  }

  /** True if a logged-in UserScope exists; otherwise reports the error, logs out and returns false. */
  protected fun ensureUserScopeValid(): Boolean =
    if (UserScope.instanceIfLoggedIn == null) {
      FigmaErrorReporter.reportError(
        IllegalStateException("UserScope not configured in LoggedInActivity"))
      // Logs out before finishing because no logged-in user scope exists to continue with.
      navigateToSplash(true)
      false
    } else {
      true
    }

  fun navigateToSplash(forceLogout: Boolean) {
    // Only forced calls log out. The auth-state collector passes false because the state has
    // already left LoggedIn.
    if (forceLogout) {
      AuthRepository.logout()
    }
    finish()
  }
}
