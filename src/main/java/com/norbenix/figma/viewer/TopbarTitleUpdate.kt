package com.norbenix.figma.viewer

/**
 * Applies a new title to the viewer's top bar.
 */
interface TopbarTitleUpdate {
    fun update()
}
