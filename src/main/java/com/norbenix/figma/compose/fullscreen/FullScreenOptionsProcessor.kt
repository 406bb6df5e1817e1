package com.norbenix.figma.compose.fullscreen

/**
 * Defines a class that can process [FullScreenOptions] in the UI.
 */
interface FullScreenOptionsProcessor {
    /**
     * Takes a whole FullScreenOptions value, so every flag is supplied on each call.
     */
    fun process(options: FullScreenOptions)
}
