/*
 * Lets a host, such as the activity that RecentsFragment casts, supply the shared back-press
 * handler.
 */
package com.norbenix.figma.tabs.recents

import com.github.pelmetia.compose.backpress.BackPressHandler

interface BackPressHandlerProvider {
    fun getBackPressHandler(): BackPressHandler
}
