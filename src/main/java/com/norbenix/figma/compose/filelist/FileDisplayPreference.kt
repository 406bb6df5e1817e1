/*
 * Chooses file ordering: most recently edited first, or original order.
 */
package com.norbenix.figma.compose.filelist

enum class FileDisplayPreference(
) {
    LAST_EDITED_FIRST,

    ORIGINAL_ORDER
}
