package com.norbenix.figma.network

/**
 * Represents a value with lazy initialization that can be reset.
 */
interface ResettableLazy<out T> : Lazy<T> {
    /**
     * Resets the lazy property to the initial uninitialized state, meaning value is not computed.
     */
    fun reset()
}
