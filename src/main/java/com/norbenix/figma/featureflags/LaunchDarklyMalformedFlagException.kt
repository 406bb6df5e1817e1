/*
 * Message-less exception type; handlers can match on the class alone.
 */
package com.norbenix.figma.featureflags

class LaunchDarklyMalformedFlagException : Exception()
