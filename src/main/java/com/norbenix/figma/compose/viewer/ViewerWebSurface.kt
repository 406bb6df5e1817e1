/*
 * Shows a caller-supplied WebView in Compose only while the lifecycle owner is started, and
 * reports start, stop and destroy through callbacks. The lifecycle-aware composable registers an
 * observer that flips an attached flag and calls the matching hook; that flag decides whether the
 * inner surface is composed at all. Disposing the effect, or changing the owner, calls onDestroy
 * once if ON_DESTROY has not already done so, then unregisters the observer. The inner surface
 * takes the WebView out of any earlier parent before Compose hosts it.
 */
package com.norbenix.figma.compose.viewer

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Composable that manages the WebView surface with lifecycle awareness.
 */
@Composable
fun LifecycleAwareViewerWebSurface(
    webView: WebView,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onAttach: () -> Unit = {},
    onDetach: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    // Starts false, so nothing is shown until ON_START; an observer added to an already started
    // lifecycle is sent the missed events, so it turns on at once.
    var attached by remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        // Shared by the observer and onDispose so that onDestroy runs at most once per effect.
        var destroyed = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    attached = true
                    onAttach()
                }

                Lifecycle.Event.ON_STOP -> {
                    attached = false
                    onDetach()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    onDestroy()
                    destroyed = true
                }

                else -> {
                    // no-op
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Covers leaving composition or an owner change before ON_DESTROY; after a real
            // ON_DESTROY this is skipped.
            if (!destroyed) {
                onDestroy()
                destroyed = true
            }
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Going false on stop drops the AndroidView, and going true on start builds a new one around
    // the same WebView.
    if (attached) {
        ViewerWebSurface(
            webView = webView,
            modifier = modifier,
        )
    }
}

@Deprecated("Do not use ViewerWebSurface directly", ReplaceWith("LifecycleAwareViewerWebSurface"))
@Composable
fun ViewerWebSurface(
    webView: WebView,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier,
        factory = {
            webView.apply {
                (parent as? ViewGroup)?.removeView(this)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                keepScreenOn = true
                fitsSystemWindows = true
            }
        },
    )
}
