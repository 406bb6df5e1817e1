/*
 * A Boolean callback that ignores its argument and has no effect.
 */
package com.norbenix.figma.comments.carousel

internal object EmptyBooleanSecondHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
