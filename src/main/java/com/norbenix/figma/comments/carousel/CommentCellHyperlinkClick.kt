/*
 * Opens a tapped link through Compose's UriHandler and, when no activity can handle it, shows an
 * error snackbar using the given coroutine scope.
 */
package com.norbenix.figma.comments.carousel

import android.content.ActivityNotFoundException

import androidx.compose.ui.platform.UriHandler

import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentCellHyperlinkClick(
  private val uriHandler: UriHandler,
  private val coroutine: CoroutineScope,
  private val localSnackbarConfig: UISnackbarConfig,
  private val hyperlinkErrorString: String,
) : (String) -> Unit {
  override fun invoke(it: String) {
    try {
      // Links without a scheme get "http://" so the URI handler can open them.
      val urlString = if (Regex("^[a-zA-Z][a-zA-Z0-9+-]*:").containsMatchIn(it)) it else "http://$it"
      uriHandler.openUri(urlString)
    } catch (e: ActivityNotFoundException) {
      // The snackbar call runs in a launched coroutine so invoke returns at once; only
      // ActivityNotFoundException is caught, and any other exception from openUri reaches the
      // caller.
      coroutine.launch { localSnackbarConfig.showSnackbar(hyperlinkErrorString) }
    }
  }
}
