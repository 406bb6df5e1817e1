/*
 * Runs back-press callbacks newest first and stops once one returns true.
 */
package com.github.pelmetia.compose.backpress

class BackPressHandler(val id: String = "Root") {
    var children: List<() -> Boolean> = ArrayList()

    fun handle(): Boolean = children.reversed().any { it() }
}
