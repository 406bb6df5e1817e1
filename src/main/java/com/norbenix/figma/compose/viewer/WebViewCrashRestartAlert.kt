/*
 * Shows an alert after a WebView crash that offers to open the Play Store listing for the system
 * WebView or to restart the app. Both intents are built on each composition and are started from
 * the current context when a button is pressed.
 */
package com.norbenix.figma.compose.viewer

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.MainActivity
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog

@Composable
fun WebViewCrashAlertDialog(
    visible: Boolean,
) {
    val context = LocalContext.current

    val updateWebViewIntent = Intent(Intent.ACTION_VIEW).apply {
        data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
    }

    val restartIntent = Intent(
        context,
        MainActivity::class.java,
    ).apply {
        // CLEAR_TASK with NEW_TASK clears the current task and starts MainActivity as the root of
        // a fresh one; NEW_TASK also lets a non-Activity context start it.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    UIAlertDialog(
        visible = visible,
        onDismissRequest = {},
        title = stringResource(R.string.generic_system_error_title),
        message = stringResource(R.string.webview_crash_body_text),
        primaryButtonText = stringResource(R.string.update_webview_button),
        primaryButtonOnClick = {
            context.startActivity(updateWebViewIntent)
        },
        secondaryButtonText = stringResource(R.string.restart),
        secondaryButtonOnClick = {
            context.startActivity(restartIntent)
        },
    )
}
