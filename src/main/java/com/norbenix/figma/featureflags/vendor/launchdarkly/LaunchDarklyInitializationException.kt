/*
 * Internal exception that always carries a message and can optionally wrap an underlying cause.
 */
package com.norbenix.figma.featureflags.vendor.launchdarkly

internal class LaunchDarklyInitializationException : Exception {
  constructor(message: String) : super(message)

  constructor(message: String, cause: Throwable) : super(message, cause)
}
