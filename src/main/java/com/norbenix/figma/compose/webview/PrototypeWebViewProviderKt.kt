/*
 * Lets Compose code share one PrototypeWebViewProvider through a composition local whose default
 * is null.
 */
@file:JvmName("PrototypeWebViewProviderKt")

package com.norbenix.figma.compose.webview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

val LocalPrototypeWebViewProvider = compositionLocalOf<PrototypeWebViewProvider?> { null }

@Composable
fun rememberPrototypeWebViewHelper(context: Context): PrototypeWebViewProvider {
    // remember keeps one provider across recompositions, and instance() starts loading the WebView
    // as soon as it is created.
    return remember { PrototypeWebViewProvider(context).apply { instance() } }
}
