package com.norbenix.figma.network.exception

/**
 * Thrown when LiveGraph is used before it has been set up.
 */
internal class LiveGraphUninitializedException : IllegalStateException("LiveGraph not set up")
