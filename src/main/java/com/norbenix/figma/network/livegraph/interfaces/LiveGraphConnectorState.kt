/*
 * Closed set of connector states, where Error groups render-process loss and setup failure so
 * callers can match either one.
 */
package com.norbenix.figma.network.livegraph.interfaces

sealed class LiveGraphConnectorState {
    object UnInitialized : LiveGraphConnectorState()
    object Initialized : LiveGraphConnectorState()

    sealed class Error : LiveGraphConnectorState() {
        object OnRenderProcessGone : Error()
        object LiveGraphSetupFailed : Error()
    }
}
