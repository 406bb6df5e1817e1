package com.norbenix.figma.extensions

/**
 * Helper for communicating the ability to cancel out of a collect scope
 */
interface CollectCancellableScope {
    /**
     * Stops the whole collection, not just the current update.
     */
    fun cancel()
}
