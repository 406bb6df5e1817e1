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
 * The current value is both the action's receiver and its argument, so `{ copy(...) }` and
 * `{ it.copy(...) }` both work.
 */
suspend fun <T> MutableState<T>.update(updateAction: suspend T.(T) -> T) {
    withContext(Dispatchers.Main) {
        this@update.value = this@update.value.let { it.updateAction(it) }
    }
}
