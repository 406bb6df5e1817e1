/*
 * Names three kinds of viewer surface, UNKNOWN among them, as enum constants.
 */
package com.norbenix.figma.viewer

enum class BottomSheetViewerSurface {
    UNKNOWN,
    PROTOTYPE,
    MIRROR,
}
