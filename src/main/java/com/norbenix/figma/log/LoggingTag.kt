package com.norbenix.figma.log

/**
 * Returns a logging tag for any class.
 */
inline fun <reified T> T.getTAG(): String = T::class.java.simpleName
