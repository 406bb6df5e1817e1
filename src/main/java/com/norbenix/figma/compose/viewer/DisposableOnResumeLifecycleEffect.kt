package com.norbenix.figma.compose.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs [onResume] once the lifecycle owner is resumed, or at once when it already is. A new [key]
 * or lifecycle owner runs it again; leaving composition stops observing.
 */
@Composable
fun DisposableOnResumeLifecycleEffect(
    key: Any?,
    onResume: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnResume = rememberUpdatedState(onResume)
    DisposableEffect(key, lifecycleOwner) {
        var hasRun = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && !hasRun) {
                hasRun = true
                currentOnResume.value()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
