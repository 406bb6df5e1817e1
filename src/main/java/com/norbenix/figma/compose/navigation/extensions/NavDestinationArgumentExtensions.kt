/*
 * Converts a NavDestinationArgument into the navigation library's NamedNavArgument, copying its
 * name, value type and nullability.
 */
package com.norbenix.figma.compose.navigation.extensions

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument

internal fun <T> NavDestinationArgument<T>.asNamedNavArg(): NamedNavArgument =
    navArgument(name) {
        type = valueType
        nullable = this@asNamedNavArg.nullable
        // A default is set only for DefaultArg.Value; any other DefaultArg leaves the argument
        // without a default.
        if (this@asNamedNavArg.defaultValue is NavDestinationArgument.DefaultArg.Value) {
            defaultValue = (this@asNamedNavArg.defaultValue as NavDestinationArgument.DefaultArg.Value).value
        }
    }
