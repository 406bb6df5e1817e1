/*
 * Lists the mirror tab's states, from no selection through URL loading to full-screen open and
 * close.
 */
package com.norbenix.figma.tabs.mirror

sealed class MirrorState {

    object Deselected : MirrorState()
    data class UrlLoadRequested(val url: String) : MirrorState()
    object UrlLoaded : MirrorState()
    data class FullOpenRequested(val url: String?) : MirrorState()
    object FullOpenCompleted : MirrorState()
    object FullCloseRequested : MirrorState()
}
