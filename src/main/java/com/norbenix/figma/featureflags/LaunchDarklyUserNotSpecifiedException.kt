/*
 * Exception without message or cause, recognised only by its class.
 */
package com.norbenix.figma.featureflags

class LaunchDarklyUserNotSpecifiedException : Exception()
