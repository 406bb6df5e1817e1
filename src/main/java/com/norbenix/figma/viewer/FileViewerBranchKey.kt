/*
 * Maps a branch identifier to its key as a reusable function object.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.viewer.network.BranchIdentifier

internal object FileViewerBranchKey : ((BranchIdentifier) -> String) {
    override fun invoke(branch: BranchIdentifier): String {
        return branch.key
    }
}
