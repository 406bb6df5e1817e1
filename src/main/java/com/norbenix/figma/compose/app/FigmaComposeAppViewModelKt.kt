/*
 * Holds a retry timeout constant and a helper that finds where an Intent came from.
 */
package com.norbenix.figma.compose.app

import android.content.Intent
import com.norbenix.figma.analytics.Source
import java.util.concurrent.TimeUnit

/**
 * 10 seconds, held as 10000 milliseconds.
 */
internal val RETRY_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
/**
 * The push extra wins when present; otherwise ACTION_VIEW maps to DEEP_LINK and any other action
 * to UNKNOWN.
 */
fun Intent.source() = extras?.getString("extras_is_push") ?: (if (action == Intent.ACTION_VIEW) Source.DEEP_LINK else Source.UNKNOWN).id
