package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState

/**
 * Update used when the page list sheet is hidden
 * Hides the page picker
 */
class PageListSheetHiddenMenuStateUpdate : PageMenuStateUpdate {
    /**
     * Keeps current, so dismissing the sheet leaves the selected page as it was.
     */
    override fun update(state: OptionListMenuUIState<Page, String>): OptionListMenuUIState<Page, String> = state.copy(
        showList = false
    )
}
