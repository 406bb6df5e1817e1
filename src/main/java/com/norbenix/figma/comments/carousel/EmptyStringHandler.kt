/*
 * A String callback that ignores its argument and does nothing when invoked.
 */
package com.norbenix.figma.comments.carousel

internal object EmptyStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {}
}
