/*
 * Shows a modal bottom sheet that holds a header and a list of options, and the sheet's visibility
 * follows uiState.showList. The caller owns the state. It flips showList to open or close the
 * sheet and hears back through onSheetHidden when the sheet heads to Hidden. Each row turns an
 * item into text with uiState.itemLabelFromMenuItem, passes taps to onItemClick and shows a check
 * when the item equals uiState.selectedItem.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <MenuItemType, ItemKeyType : Any> UIBottomSheetOptionMenuList(
    uiState: OptionListMenuUIState<MenuItemType, ItemKeyType>,
    onItemClick: (MenuItemType) -> Unit,
    onSheetHidden: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet starts hidden. confirmValueChange passes each move to Hidden on to onSheetHidden,
    // and because it always returns true it never blocks a change of state.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                onSheetHidden()
            }
            true
        }
    )

    // Keep the sheet in sync with the requested visibility
    LaunchedEffect(uiState.showList) {
        // The effect restarts only when showList changes. hide() is called only while the sheet is
        // visible, so a sheet the user already dismissed is not animated again when the caller
        // then sets showList to false.
        if (uiState.showList) {
            state.show()
        } else if (state.isVisible){
            state.hide()
        }
    }

    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp),
        sheetElevation = 0.dp,
        sheetContent = {
            LazyColumn {
                // The header is the first lazy item, so it scrolls together with the options.
                item {
                    UIBottomSheetListMenuHeader(
                        title = stringResource(id = uiState.titleRes),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // The selection check uses ==, so the item type's equals decides it, and every
                // item equal to selectedItem shows the check.
                itemsIndexed(items = uiState.list) { index, item ->
                    UIBottomSheetListMenuItem(
                        item = item,
                        itemToLabel = uiState.itemLabelFromMenuItem,
                        selectedItem = uiState.selectedItem == item,
                        onItemClick = onItemClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Dividers go only between rows. A list of three items has lastIndex 2, so
                    // dividers follow indexes 0 and 1 and none follows the last row.
                    if (index < uiState.list.lastIndex) {
                        UIDivider(
                            modifier = Modifier.padding(start = 16.dp),
                            color = FigmaTheme.colors.border,
                            thickness = 1.dp
                        )
                    }
                }
            }
        },
        sheetBackgroundColor = FigmaTheme.colors.bg
    ) {

    }
}

@Composable
private fun UIBottomSheetListMenuHeader(
    modifier: Modifier = Modifier,
    title: String?
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A null title falls back to the loading string.
        Text(
            text = title ?: stringResource(id = R.string.loading),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.h2.title
        )
    }
}

@Composable
private fun <MenuItemType> UIBottomSheetListMenuItem(
    modifier: Modifier = Modifier,
    item: MenuItemType,
    selectedItem: Boolean,
    onItemClick: (MenuItemType) -> Unit,
    itemToLabel: (MenuItemType) -> String
) {
    // The whole row is clickable and passes its own item to onItemClick.
    Row(
        modifier = modifier
            .clickable { onItemClick(item) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) lets the label take the width left over, which keeps the check at the end of
        // the row. Long labels are cut to one line with an ellipsis.
        Text(
            text = itemToLabel(item),
            modifier = Modifier
                .padding(16.dp)
                .weight(1F),
            color = FigmaTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FigmaTheme.typography.h3.title
        )
        if (selectedItem) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .width(24.dp)
            ) {
                // Color.Unspecified keeps the drawable's own colors. The null contentDescription
                // means the check has no spoken label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}
