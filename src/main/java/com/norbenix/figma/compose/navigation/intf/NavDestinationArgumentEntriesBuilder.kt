/*
 * Collects argument entries by running the supplied lambda against the argument list; add returns
 * the builder for chaining, and build returns the entries in insertion order.
 */
package com.norbenix.figma.compose.navigation.intf

import java.util.LinkedHashSet

class NavDestinationArgumentEntriesBuilder<ARGS: NavDestinationArgumentList>(
    private val navDestinationArgumentList: ARGS,
    private val builder: NavDestinationArgumentEntriesBuilder<ARGS>.(ARGS) -> NavDestinationArgumentEntriesBuilder<ARGS>
) {
    /**
     * Equal entries are stored once, in first-insertion order.
     */
    private val entries = LinkedHashSet<NavDestinationArgumentEntry<*>>()

    internal fun build(): List<NavDestinationArgumentEntry<*>> {
        builder(navDestinationArgumentList)
        return entries.toList()
    }

    fun add(entry: NavDestinationArgumentEntry<*>): NavDestinationArgumentEntriesBuilder<ARGS> {
        entries.add(entry)
        return this
    }
}
