/*
 * Accepts a Boolean and discards it, so calling it changes nothing.
 */
package com.norbenix.figma.comments.carousel

internal object EmptyBooleanHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
