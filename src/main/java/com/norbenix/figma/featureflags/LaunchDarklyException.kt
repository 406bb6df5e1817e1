/*
 * Bare exception with no message or cause; callers distinguish it by type.
 */
package com.norbenix.figma.featureflags

class LaunchDarklyException : Exception()
