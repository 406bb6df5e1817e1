/*
 * Models a load as one of four states, with covariant payload and error types.
 */
package com.norbenix.figma.compose.model

sealed class UiState<out PAYLOAD, out ERROR> {
    /**
     * Using Nothing lets these singletons stand in for any UiState type.
     */
    object UnInitialized : UiState<Nothing, Nothing>()
    object Loading : UiState<Nothing, Nothing>()
    data class Failure<out ERROR>(val error: ERROR) : UiState<Nothing, ERROR>()
    data class Success<out PAYLOAD>(val payload: PAYLOAD) : UiState<PAYLOAD, Nothing>()
}
