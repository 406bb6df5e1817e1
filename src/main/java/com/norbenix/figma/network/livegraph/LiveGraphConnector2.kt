package com.norbenix.figma.network.livegraph

/**
 * A path only, with no scheme or host.
 */
private const val LIVEGRAPH_USER_ENDPOINT = "/api/user"
