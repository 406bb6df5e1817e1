/*
 * Carries no message or cause, so only its type identifies the failure.
 */
package com.norbenix.figma.featureflags

class LaunchDarklyClientNotReadyException : Exception()
