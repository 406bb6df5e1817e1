package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.viewer.network.BranchIdentifier

/**
 * Update that is used when hiding the branch picker
 *
 * Only the visibility changes, no branch is selected
 */
class SetBranchMenuStateHiddenUpdate : BranchMenuStateUpdate {
    override fun update(state: OptionListMenuUIState<BranchIdentifier, String>): OptionListMenuUIState<BranchIdentifier, String> {
        // Produces the same state as BranchSelectedMenuStateUpdate; the two differ only in type.
        return state.copy(
            showList = false
        )
    }
}
