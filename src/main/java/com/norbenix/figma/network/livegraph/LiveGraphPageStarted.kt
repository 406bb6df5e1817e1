/*
 * Resets state to UnInitialized and marks LiveGraph inactive when a page starts loading.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState

internal suspend fun LiveGraphConnectorLegacy.liveGraphPageStarted() {
    _state.emit(LiveGraphConnectorState.UnInitialized)

    setLiveGraphActive(false)
}
