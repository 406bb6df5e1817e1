/*
 * Holds an option list menu's title, items, selection and visibility as one immutable value.
 */
package com.norbenix.figma.compose.designsystem.ui

import com.norbenix.figma.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only the label and key functions lack defaults; otherwise the menu starts empty, hidden and
 * unselected.
 */
data class OptionListMenuUIState<MenuItemType, ItemKeyType>(
    val titleRes: Int = R.string.loading,
    val list: ImmutableList<MenuItemType> = persistentListOf(),
    val selectedItem: MenuItemType? = null,
    val itemLabelFromMenuItem: (MenuItemType) -> String,
    val listKeyFromMenuItem: (MenuItemType) -> ItemKeyType,
    val showList: Boolean = false
)
