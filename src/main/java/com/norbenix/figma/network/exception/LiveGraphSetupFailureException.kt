package com.norbenix.figma.network.exception

/**
 * Thrown when the network JS bridge could not be set up.
 */
internal class LiveGraphSetupFailureException : Exception("Unable to setup network JS bridge. App will not function.")
