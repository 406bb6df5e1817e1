package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState

/**
 * Update function that sets the chosen page and hides the page picker
 */
class SelectPageMenuStateUpdate(val page: Page) : PageMenuStateUpdate {
    override fun update(state: OptionListMenuUIState<Page, String>): OptionListMenuUIState<Page, String> {
        // Setting current and hiding together yields one new state, never
        // selected-but-still-visible.
        return state.copy(
            selectedItem = page,
            showList = false
        )
    }
}
