/*
 * Query-parameter key names and the hotspots default, private to this file.
 */
package com.norbenix.figma.viewer

private const val NODE_PARAM_KEY = "node-id"
private const val STARTING_NODE_URL_PARAM_KEY = "starting-point-node-id"
private const val HOT_SPOTS_ENABLED_DEFAULT = true
