// Stand-in for com.zachklipp:compose-backstack, which the registry doesn't serve: shows the top of
// the back stack, each entry keeping its saved state while it stays on the stack. No transitions.
package com.zachklipp.compose.backstack

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

@Composable
fun <T : Any> Backstack(backstack: List<T>, content: @Composable (T) -> Unit) {
    val stateHolder = rememberSaveableStateHolder()
    val top = backstack.last()
    key(top) {
        stateHolder.SaveableStateProvider(top.toString()) { content(top) }
    }
}
