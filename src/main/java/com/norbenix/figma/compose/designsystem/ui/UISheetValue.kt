package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.ExperimentalMaterialApi

/**
 * Positions a [UISheetLayout] settles at.
 */
@ExperimentalMaterialApi
enum class UISheetValue {
    Hidden,
    HalfExpanded,
    Expanded,
}
