// Stand-in for the Router of the vendored com.github.pelmetia.compose router library, which no
// registry serves: a back stack of routings kept across recompositions, with back presses of the
// enclosing localBackPressHandler popping it. Only the members the app calls.
package com.github.pelmetia.compose.router

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.github.pelmetia.compose.backpress.localBackPressHandler

class BackStack<T>(initial: T) {
    private val stack = mutableStateListOf(initial)

    val elements: List<T> get() = stack.toList()

    fun last(): T = stack.last()

    fun push(element: T) {
        stack.add(element)
    }

    /** Pops the top routing; false when only the first one is left. */
    fun pop(): Boolean = (stack.size > 1).also { if (it) stack.removeAt(stack.lastIndex) }
}

@Composable
fun <T> Router(defaultRouting: T, children: @Composable (BackStack<T>) -> Unit) {
    val backStack = remember { BackStack(defaultRouting) }
    val handler = localBackPressHandler.current
    DisposableEffect(handler, backStack) {
        val onBack: () -> Boolean = { backStack.pop() }
        handler.children = handler.children + onBack
        onDispose { handler.children = handler.children - onBack }
    }
    children(backStack)
}
