/*
 * Emits the OnRenderProcessGone error state and leaves the active flag and WebView untouched.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState

internal suspend fun LiveGraphConnectorLegacy.liveGraphRenderProcessGone() {
    _state.emit(LiveGraphConnectorState.Error.OnRenderProcessGone)
}
