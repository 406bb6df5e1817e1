package com.norbenix.figma.compose.navigation.models

/**
 * Define all the explicit string app routes here
 */
object NavDestinationConstants {
    /**
     * Plain route strings, defined apart from the NavScreen entries.
     */
    const val login = "login"
    const val signup = "signup"
}
