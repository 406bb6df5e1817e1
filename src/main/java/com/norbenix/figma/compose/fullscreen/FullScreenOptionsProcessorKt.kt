/*
 * Makes a FullScreenOptionsProcessor reachable through the composition; with no provider above a
 * caller, any options passed in are dropped.
 */
@file:JvmName("FullScreenOptionsProcessorKt")

package com.norbenix.figma.compose.fullscreen

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Because this uses compositionLocalOf, providing a different processor recomposes only the
 * composables that read this local.
 */
val LocalFullScreenOptionsProcessor: ProvidableCompositionLocal<FullScreenOptionsProcessor> =
    compositionLocalOf {
        // Default processor ignores the options.
        object : FullScreenOptionsProcessor {
            override fun process(options: FullScreenOptions) {
            }
        }
    }
