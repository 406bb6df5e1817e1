/*
 * Returns a copy of the branch menu state with its option list closed, leaving the selected item
 * and options as they were.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.viewer.network.BranchIdentifier

/**
 * Update to hide branch picker
 */
class BranchSelectedMenuStateUpdate : BranchMenuStateUpdate {
    override fun update(state: OptionListMenuUIState<BranchIdentifier, String>): OptionListMenuUIState<BranchIdentifier, String> {
        return state.copy(
            showList = false
        )
    }
}
