package com.norbenix.figma.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Allows providing non-mutable [State]s out of an API.
 */
fun <T> MutableState<T>.immutable() = this as State<T>

/**
 * Reads and writes on Main, and anything written while updateAction suspends is overwritten.
 */
suspend fun <T> MutableState<T>.update(updateAction: suspend (T) -> T) {
    withContext(Dispatchers.Main) {
        this@update.value = updateAction(this@update.value)
    }
}
