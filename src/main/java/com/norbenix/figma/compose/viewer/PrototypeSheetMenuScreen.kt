/*
 * Enumerates two values, OPTIONS and FLOW_LIST, with no fields or behavior.
 */
package com.norbenix.figma.compose.viewer

enum class PrototypeSheetMenuScreen {
    OPTIONS,
    FLOW_LIST,
}
