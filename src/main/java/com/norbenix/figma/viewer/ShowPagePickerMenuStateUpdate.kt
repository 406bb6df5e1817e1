package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState

/**
 * Update used when showing the page picker
 *
 * Only updates visibility
 */
class ShowPagePickerMenuStateUpdate : PageMenuStateUpdate {
    /**
     * Keeps current, so reopening the picker retains the previously selected page.
     */
    override fun update(state: OptionListMenuUIState<Page, String>): OptionListMenuUIState<Page, String> = state.copy(
        showList = true
    )
}
