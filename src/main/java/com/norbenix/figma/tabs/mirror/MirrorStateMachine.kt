/*
 * Drives the mirror through selection, URL loading and full-screen open and close, and exposes the
 * state and the latest update as LiveData that drops repeated equal values. Updates come in
 * through accept, and view code reports progress and asks for full-screen changes through the
 * other methods. Every write uses postValue, so observers see the change later on the main thread,
 * and value still holds the old state right after a post.
 */
package com.norbenix.figma.tabs.mirror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.norbenix.figma.model.MirrorUpdate

class MirrorStateMachine {
    private val _mirrorState = MutableLiveData<MirrorState>()
    val mirrorState: LiveData<MirrorState>

    private val _mirrorUpdate = MutableLiveData<MirrorUpdate?>()
    val mirrorUpdate: LiveData<MirrorUpdate?>

    private var mirrorToastDismissedByUser = false

    // When a second frame is tapped while the mirror tab is open, the mirror is updated but the toast does not need to be shown again

    init {
        _mirrorState.value = MirrorState.Deselected
        mirrorState = _mirrorState.distinctUntilChanged()

        _mirrorUpdate.value = null
        mirrorUpdate = _mirrorUpdate.distinctUntilChanged()
    }

    fun accept(update: MirrorUpdate?) {
        // This is read before posting, so the URL comparison below uses the update that was
        // current before this call.
        val previousUpdate = this._mirrorUpdate.value
        this._mirrorUpdate.postValue(update)

        var currentState = this._mirrorState.value

        if (update != null && currentState == MirrorState.Deselected) {
            this.mirrorToastDismissedByUser = false
            this._mirrorState.postValue(MirrorState.UrlLoadRequested(update.mirrorUrl()))
        } else if (update != null && currentState is MirrorState.UrlLoadRequested && currentState.url != update.mirrorUrl()) {
            this._mirrorState.postValue(MirrorState.UrlLoadRequested(update.mirrorUrl()))
        } else if (update != null && currentState == MirrorState.UrlLoaded && previousUpdate?.mirrorUrl() != update.mirrorUrl()) {
            this._mirrorState.postValue(MirrorState.UrlLoadRequested(update.mirrorUrl()))
        } else if (update == null && (currentState == MirrorState.UrlLoaded || currentState is MirrorState.UrlLoadRequested)) {
            this._mirrorState.postValue(MirrorState.Deselected)
        }
    }

    fun transitionToMirror() {
        val currentState = this._mirrorState.value

        // A null URL means the page is already loaded, and while it is still loading the pending
        // URL is carried along; other states ignore the call.
        if (currentState == MirrorState.UrlLoaded) {
            this._mirrorState.postValue(MirrorState.FullOpenRequested(null))
        } else if (currentState is MirrorState.UrlLoadRequested) {
            this._mirrorState.postValue(MirrorState.FullOpenRequested(currentState.url))
        } else if (currentState is MirrorState.FullOpenRequested) {
            // Nothing to do
        }
    }

    fun mirrorUriLoaded() {
        val currentState = this._mirrorState.value

        // A load report in any other state, such as after deselection, is dropped.
        if (currentState is MirrorState.UrlLoadRequested) {
            this._mirrorState.postValue(MirrorState.UrlLoaded)
        }
    }

    fun mirrorFullOpened() {
        this._mirrorState.postValue(MirrorState.FullOpenCompleted)

    }

    fun transitionOutOfMirror() {
        this._mirrorState.postValue(MirrorState.FullCloseRequested)
    }

    fun mirrorFullClosed() {
        this._mirrorState.postValue(MirrorState.UrlLoaded)
    }

    fun mirrorToastDismissedByUser() {
        this.mirrorToastDismissedByUser = true
    }

    fun canShowMirrorToast() : Boolean {
        return !this.mirrorToastDismissedByUser
    }
}
