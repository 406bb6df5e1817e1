/*
 * Keeps the Mirror tab's UI state in sync with mirror updates from the LiveGraph connector.
 * Collection starts in init inside viewModelScope, so it ends when the view model is cleared. Each
 * update replaces only mirrorFrameName in a copy of the current state.
 */
package com.norbenix.figma.compose.mirror

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.extensions.update
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import kotlinx.coroutines.launch

class MirrorTabViewModel(application: Application) : AndroidViewModel(application) {
    private val _uiState = mutableStateOf(MirrorTabUIState())

    val uiState: MirrorTabUIState
        get() = _uiState.value

    init {
        observeMirrorUpdates()
    }

    private fun observeMirrorUpdates() {
        viewModelScope.launch {
            // asFlow adapts the subscription's LiveData so collect can handle each emitted value
            // in order.
            getLiveGraphConnectorImpl().subscribeMirrorUpdate().asFlow().collect { update ->
                // A missing update clears the frame name; an update without a node name falls back to a generic message
                val updatedFrameName = update?.let { it.nodeName ?: getApplication<Application>().getString(R.string.mirror_detected_snackbar_message) }
                _uiState.update { currentState ->
                    currentState.copy(mirrorFrameName = updatedFrameName)
                }
            }
        }
    }
}
