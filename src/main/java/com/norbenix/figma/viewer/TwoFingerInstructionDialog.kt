/*
 * Shows a one-time hint dialog that teaches a two-finger press gesture, and keeps a per-user count
 * of how often it has appeared. The first composable fades the dialog in after a short delay and
 * records one showing on disk at that moment. The config-driven form only mirrors the config's
 * flags and leaves counting to the config. Both forms draw the same private alert. The count is
 * read back by shouldShowTwoFingerInstructionDialog, which callers can use to decide whether to
 * compose the first form at all.
 */
package com.norbenix.figma.viewer

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.util.HapticsUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Number of recorded showings after which shouldShowTwoFingerInstructionDialog returns false.
 */
private const val TWO_FINGER_NUX_TIMES_THRESHOLD = 2

@ExperimentalMaterialApi
@Composable
fun TwoFingerInstructionDialog(
  textResource: Int,
  onDismiss: () -> Unit = {}
) {
  val context = LocalContext.current
  // Starts hidden, so the delayed switch to true below is what plays the fade-in.
  val state = remember { MutableTransitionState(false) }
  // The key is the remembered state, so this runs once each time the dialog enters composition. If
  // it leaves during the delay, the coroutine is cancelled and nothing is counted.
  LaunchedEffect(state) {
    launch {
      // With the 300 ms fade below, the dialog is fully visible about 800 ms after it is first
      // composed.
      delay(500)
      state.targetState = true
      // Counted as shown once it becomes visible, not when dismissed
      incrementTwoFingerNuxShownTimes(context)
    }
  }

  AnimatedVisibility(
    visibleState = state,
    enter = fadeIn(animationSpec = tween(durationMillis = 300)),
  ) {
    val hapticFeedback = LocalHapticFeedback.current
    // Hides the dialog locally before notifying the caller. Outside taps and the button both go
    // through this path.
    val dismiss = {
      state.targetState = false
      onDismiss()
    }
    TwoFingerInstructionAlert(
      textResource = textResource,
      onDismissRequest = dismiss,
      // The button hides the dialog and calls onDismiss, the same as dismissing it from outside.
      onAcknowledge = with(HapticsUtil) { hapticFeedback.performHapticFeedbackOnClick(action = dismiss) },
    ) {
      Text(
        text = "Got it",
        style = FigmaTheme.typography.inter14Medium,
        color = Color.White,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxHeight(),
      )
    }
  }
}

/**
 * The legacy viewers' form, driven by [config]: shown while the config asks for it, with the text
 * the config chose. The config counts each showing itself, so this form writes no count.
 */
@ExperimentalMaterialApi
@Composable
fun TwoFingerInstructionDialog(config: ViewerBottomSheetMenuUIConfig) {
  val textResource = config.twoFingerNuxDialogText.value
  // Both flags are state values read here, so setting either one recomposes this form and removes
  // or shows the dialog.
  if (!config.showTwoFingerNuxDialog.value || textResource == null) return
  TwoFingerInstructionAlert(
    textResource = textResource,
    onDismissRequest = { config.showTwoFingerNuxDialog.value = false },
    onAcknowledge = { config.showTwoFingerNuxDialog.value = false },
    buttonContent = acknowledgeButtonContent,
  )
}

/** The dialog both forms show: the gesture picture, [textResource] and an acknowledge button. */
@ExperimentalMaterialApi
@Composable
private fun TwoFingerInstructionAlert(
  textResource: Int,
  onDismissRequest: () -> Unit,
  onAcknowledge: () -> Unit,
  buttonContent: @Composable () -> Unit,
) {
  // All of the content sits in the buttons slot, with no title or text slot. This lets the column
  // control padding and order freely.
  AlertDialog(
    onDismissRequest = onDismissRequest,
    buttons = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // A null contentDescription marks the picture as decorative, so accessibility services
        // skip it and read only the text.
        Image(
          painter = painterResource(id = R.drawable.ic_two_finger_press),
          contentDescription = null,
          modifier = Modifier.fillMaxWidth()
        )
        val text = stringResource(textResource)
        Text(
          text = text,
          modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
          color = FigmaTheme.colors.text,
          style = FigmaTheme.typography.inter14Regular.copy(lineHeight = 20.sp),
          textAlign = TextAlign.Center
        )
        // This clickable Surface acts as the button; the clickable Surface overload is why both
        // forms need ExperimentalMaterialApi.
        Surface(
          modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
          shape = RoundedCornerShape(8.dp),
          onClick = onAcknowledge,
          color = FigmaTheme.colors.bgBrand,
          content = buttonContent,
        )
      }
    },
    shape = RoundedCornerShape(16.dp),
    backgroundColor = FigmaTheme.colors.bg,
  )
}

/**
 * A stored count of 0 or 1 gives true and a count of 2 gives false. With no current user the count
 * reads as 0, so this stays true.
 */
fun shouldShowTwoFingerInstructionDialog(context: Context): Boolean = getTwoFingerNuxShownTimes(context) < TWO_FINGER_NUX_TIMES_THRESHOLD

/**
 * The preference is keyed by the current user, so each account keeps its own count. With no user,
 * the count falls back to 0.
 */
private fun getTwoFingerNuxShownTimes(context: Context): Int = UserDataStore.currentUser.value?.let {
  UserDiskPrefs.readFromDisk(
    UserDiskPrefs.UserPreference.TwoFingerPressFullscreenNuxShownTimesPreference(it),
    context
  )
} ?: 0

private fun incrementTwoFingerNuxShownTimes(context: Context) {
  UserDataStore.currentUser.value?.let {
    // Reads the stored count, which is 0 if there is no user, and writes that value plus one back
    // under the same user key. With no current user, nothing is written.
    val value = getTwoFingerNuxShownTimes(context)
    UserDiskPrefs.writeToDisk(
      UserDiskPrefs.UserPreference.TwoFingerPressFullscreenNuxShownTimesPreference(it),
      context,
      value + 1
    )
  }
}
