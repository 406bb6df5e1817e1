/*
 * Adds Segment Analytics helpers that send an Event with a filtered property set, plus a Uri
 * accessor for the node-id query parameter. The plain track logs each call, passes properties
 * through Event.properties, and attaches a context flag only when Datadog forwarding is requested.
 * The composable variant ties tracking to a lifecycle, so the event fires on every ON_START while
 * the effect stays in the composition.
 */
package com.norbenix.figma.analytics

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.segment.analytics.Analytics
import com.segment.analytics.Options

fun Uri.nodeId(): String? = getQueryParameter("node-id")

fun Analytics.track(
    event: Event,
    vararg properties: Pair<Property, String>,
    forwardToDatadog: Boolean = false
) {
  Log.d(Analytics::class.java.simpleName, "${event.eventName}: ${properties.map { "${it.first}|${it.second}" }}")
  if (forwardToDatadog) {
    track(event.eventName, event.properties(*properties), Options().apply {
      if (forwardToDatadog) {
        putContext(DATADOG_FORWARDING_CONTEXT_PROPERTY, forwardToDatadog)
      }
    })
  } else {
    track(event.eventName, event.properties(*properties))
  }
}

private const val DATADOG_FORWARDING_CONTEXT_PROPERTY = "forwardToDatadog"

@Composable
fun Analytics.track(
    lifecycleOwner: LifecycleOwner, trackEvent: Event,
    vararg properties: Pair<Property, String>
) {
  // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
  DisposableEffect(lifecycleOwner) {
    // Create an observer that tracks the event when the lifecycle starts
    val observer =
        LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_START) {
            this@track.track(trackEvent, *properties)
          }
        }
    // Add the observer to the lifecycle
    lifecycleOwner.lifecycle.addObserver(observer)
    // When the effect leaves the Composition, remove the observer
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }
}
