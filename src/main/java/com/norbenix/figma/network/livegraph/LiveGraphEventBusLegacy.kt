package com.norbenix.figma.network.livegraph

/**
 * Same value as LiveGraphEventBus2.jsInterfaceName.
 */
const val JS_INTERFACE_NAME = "MobileApp"
