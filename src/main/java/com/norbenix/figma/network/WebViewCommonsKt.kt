@file:JvmName("WebViewCommonsKt")

package com.norbenix.figma.network

/**
 * The name of the query param that holds a node id.
 */
const val NODE_ID_QUERY_PARAM_NAME = "node-id"
