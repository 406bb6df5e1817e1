/*
 * Exception type with no payload; its class is the only signal.
 */
package com.norbenix.figma.featureflags

class LaunchDarklyWrongTypeException : Exception()
