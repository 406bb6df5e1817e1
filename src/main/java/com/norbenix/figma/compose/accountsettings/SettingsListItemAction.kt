/*
 * Maps each trailing row action to the drawable resource id it displays.
 */
package com.norbenix.figma.compose.accountsettings

import com.norbenix.figma.R

enum class SettingsListItemAction(
    val endIconDrawableRes: Int,
) {
    ARROW(R.drawable.ic_arrow),
    CHECK(R.drawable.ic_check),
}
