/*
 * Another no-argument callback; invoking it has no effect at all.
 */
package com.norbenix.figma.comments.carousel

internal object EmptyActionSecondHandler : () -> Unit {
    override fun invoke() {}
}
