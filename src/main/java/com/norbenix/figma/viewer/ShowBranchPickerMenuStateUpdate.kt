/*
 * Opens the branch picker by returning a copy of the menu state with showList set, while the
 * selection and options stay the same.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.viewer.network.BranchIdentifier

/**
 * Update to show the branch picker
 */
class ShowBranchPickerMenuStateUpdate : BranchMenuStateUpdate {
    override fun update(state: OptionListMenuUIState<BranchIdentifier, String>): OptionListMenuUIState<BranchIdentifier, String> {
        return state.copy(
            showList = true
        )
    }
}
