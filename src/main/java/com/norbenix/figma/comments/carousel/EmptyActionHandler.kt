/*
 * A no-argument callback that ignores every call and returns nothing.
 */
package com.norbenix.figma.comments.carousel

internal object EmptyActionHandler : () -> Unit {
    override fun invoke() {}
}
