/*
 * Tracks one load's state: unset, loading, a result, or an exception.
 */
package com.norbenix.figma.model

sealed class UiModel<T> {
    class Unset<T> : UiModel<T>()
    class Loading<T> : UiModel<T>()
    class Success<T>(val result: T) : UiModel<T>()
    class Error<T>(val e: Exception) : UiModel<T>()
}
