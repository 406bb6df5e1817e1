/*
 * Walks a Context's ContextWrapper chain through baseContext and returns the first Activity found,
 * or null.
 */
package com.norbenix.figma.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
