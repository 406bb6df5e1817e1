/*
 * Maps see-all filters to string values and back by scanning the constants in declaration order.
 */
package com.norbenix.figma.compose.recent

enum class RecentsSeeAllFilter(val stringValue: String) {
    FILES("files"),
    PROTOTYPES("prototypes");

    companion object {
        fun fromStringValue(stringValue: String): RecentsSeeAllFilter {
            for (filter in RecentsSeeAllFilter.values()) {
                if (filter.stringValue == stringValue) {
                    return filter
                }
            }

            // Any unmatched string resolves to FILES rather than failing.
            return FILES
        }
    }
}
