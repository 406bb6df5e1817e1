/*
 * Contract for showing selected options menu items, passed by id.
 */
package com.norbenix.figma.interfaces

import android.view.Menu

interface OptionsMenuListener {
    fun displayOptionsMenuItems(
        menu: Menu,
        vararg itemIds: Int,
    )
}
