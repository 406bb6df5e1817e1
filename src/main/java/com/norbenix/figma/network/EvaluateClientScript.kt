/*
 * Runs the script that creates the live graph client for one user id in a given WebView, and
 * ignores what the evaluation returns.
 */
package com.norbenix.figma.network

import android.webkit.WebView
import com.norbenix.figma.network.client.LiveGraphClient

internal class EvaluateClientScript(
    private val userId: String,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.evaluateJavascript(LiveGraphClient.createClientIfNecessary(userId)) { onEvaluationResult(it) }
    }

    private fun onEvaluationResult(it: String?) {
        // Evaluation result is ignored
    }
}
