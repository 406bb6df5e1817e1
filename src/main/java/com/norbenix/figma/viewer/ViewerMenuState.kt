/*
 * Which view the viewer menu shows: options, flow list or detail.
 */
package com.norbenix.figma.viewer

enum class ViewerMenuState {
    OPTIONS,
    FLOW_LIST,
    DETAIL_VIEW
}
