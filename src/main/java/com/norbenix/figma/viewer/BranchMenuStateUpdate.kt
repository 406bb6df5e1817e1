package com.norbenix.figma.viewer

import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.viewer.network.BranchIdentifier

/**
 * One change to the file viewer's branch picker state.
 */
interface BranchMenuStateUpdate {
    fun update(state: OptionListMenuUIState<BranchIdentifier, String>): OptionListMenuUIState<BranchIdentifier, String>
}
