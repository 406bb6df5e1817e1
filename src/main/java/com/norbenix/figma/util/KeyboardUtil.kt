/*
 * Injects one complete key press, a down followed by an up, through an input connection on an
 * activity's root view.
 */
package com.norbenix.figma.util

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection

object KeyboardUtil {
    // Static helper functions for keyboard input.

    // Send a keyevent. Example: KeyEvent.KEYCODE_ENTER
    fun simulateKeyPress(context: Context, key: Int) {
        // A context that is not an activity has no window, so the call does nothing.
        if (context !is Activity) return
        val rootView: View = context.window.decorView.rootView
        val ic = BaseInputConnection(rootView, true)
        val dinput = KeyEvent(KeyEvent.ACTION_DOWN, key)
        val uinput = KeyEvent(KeyEvent.ACTION_UP, key)
        // The down is sent before the up so the pair reads as a single press.
        ic.sendKeyEvent(dinput)
        ic.sendKeyEvent(uinput)
    }
}
