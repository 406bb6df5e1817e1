@file:JvmName("LiveGraphEventBusKt")

package com.norbenix.figma.network

/**
 * The name to give to the JS interface back to the Android app
 */
const val JS_INTERFACE_NAME = "MobileApp"
