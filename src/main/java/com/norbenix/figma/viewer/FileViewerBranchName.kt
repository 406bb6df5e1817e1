/*
 * Maps a branch identifier to its name as a reusable function object.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.viewer.network.BranchIdentifier

internal object FileViewerBranchName : ((BranchIdentifier) -> String) {
    override fun invoke(branch: BranchIdentifier): String {
        return branch.name
    }
}
