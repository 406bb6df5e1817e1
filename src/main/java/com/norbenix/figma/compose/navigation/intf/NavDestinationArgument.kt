/*
 * Describes one typed navigation argument, either a path segment or a query parameter, with
 * nullability and an optional default; the companion factories fix the kind, and `to` pairs the
 * argument with a value as an entry.
 */
package com.norbenix.figma.compose.navigation.intf

import androidx.navigation.NavType

data class NavDestinationArgument<T>(
    val name: String,
    val valueType: NavType<out T?>,
    val argType: ArgumentType,
    val nullable: Boolean = false,
    val defaultValue: DefaultArg<T> = DefaultArg.Unset(),
) {
    enum class ArgumentType {
        PATH,
        QUERY_PARAMETER
    }

    /**
     * Unset differs from a Value holding null, so a null default can still be expressed.
     */
    sealed class DefaultArg<T> {
        class Unset<V> : DefaultArg<V>()
        data class Value<V>(val value: V) : DefaultArg<V>()
    }

    infix fun to(value: T?): NavDestinationArgumentEntry<T> = NavDestinationArgumentEntry(this, value)

    companion object {
        fun <T> path(name: String, valueType: NavType<out T?>): NavDestinationArgument<T> =
            NavDestinationArgument(name, valueType, ArgumentType.PATH, false)

        fun <T> queryParam(
            name: String,
            valueType: NavType<out T?>,
            nullable: Boolean = true,
            defaultValue: DefaultArg<T> = DefaultArg.Unset()
        ): NavDestinationArgument<T> =
            NavDestinationArgument(name, valueType, ArgumentType.QUERY_PARAMETER, nullable, defaultValue)
    }
}
