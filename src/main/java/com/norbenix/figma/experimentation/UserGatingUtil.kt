package com.norbenix.figma.experimentation

import com.norbenix.figma.model.User

/**
 * A jank way to get generic functions into user-specific gateway functions
 */
object UserGatingUtil {

    // -- Users

    fun User.isInternal() = email.endsWith("@maker.example") == true
}
