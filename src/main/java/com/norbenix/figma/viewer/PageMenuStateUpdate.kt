package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState

/**
 * One change to the file viewer's page picker state.
 */
interface PageMenuStateUpdate {
    fun update(state: OptionListMenuUIState<Page, String>): OptionListMenuUIState<Page, String>
}
