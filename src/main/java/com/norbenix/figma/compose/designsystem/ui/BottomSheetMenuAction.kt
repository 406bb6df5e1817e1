/*
 * Data for one bottom-sheet menu row; only title and enabled can change after creation.
 */
package com.norbenix.figma.compose.designsystem.ui

data class BottomSheetMenuAction(
    val action: Int,
    val iconRes: Int = 0,
    var title: String = "",
    var enabled: Boolean = true,
    val subtitle: String = "",
    val endIconRes: Int = 0,
    val flowId: String = ""
)
