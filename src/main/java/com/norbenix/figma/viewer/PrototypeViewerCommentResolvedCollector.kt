/*
 * Shows a short snackbar over the WebView for each resolved comment thread id it receives. The
 * snackbar's undo action reopens that thread and marks it unresolved.
 */
package com.norbenix.figma.viewer

import android.webkit.WebView
import com.norbenix.figma.R
import com.norbenix.figma.widget.FigSnackbar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

internal class PrototypeViewerCommentResolvedCollector constructor(
    private val webView: WebView,
    private val activity: PrototypeViewerActivity,
) : FlowCollector<String> {
    override suspend fun emit(threadId: String) {
        FigSnackbar.make(
            webView,
            R.string.comment_resolved_toast_message,
            Snackbar.LENGTH_SHORT,
            R.string.undo,
            {
                // The lambda captures threadId, so undo acts on this emission's thread even after
                // later ones arrive.
                activity.prototypeViewerViewModel.openAndMarkThreadAsUnresolved(threadId)
            }
        ).show()
    }
}
