/*
 * Holds one composable lambda that draws a sample UIAlertDialog inside a column padded by 16dp,
 * for previewing the dialog. Because it is a val on an object, the lambda is built once, and every
 * reference gets that same instance.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R

internal object ComposableSingletonsUIAlertDialogKt {
  // Sample dialog with a danger primary button and an illustration
  internal val alertDialogPreview: @Composable () -> Unit = {
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // visible is fixed to true and onDismissRequest does nothing, so the dialog stays on
        // screen. The primary button takes the danger style, and the dialog shows an illustration.
        UIAlertDialog(
          visible = true,
          onDismissRequest = {},
          title = "Test alert",
          message = "This is a test alert for the UI Alert Dialog. How does it look?",
          primaryButtonText = "Awful",
          primaryButtonStyle = DialogButtonStyle.Primary.Danger,
          secondaryButtonText = "Good",
          image = painterResource(id = R.drawable.illus_long_press_comment),
        )
      }
    }
}
