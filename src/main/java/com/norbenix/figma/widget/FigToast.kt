/*
 * Builds Toasts that show their text in the custom fig_toast layout, offset by 5% of the screen
 * height, and wraps them so callers can show and cancel them. The two makeText overloads differ
 * only in whether the text comes from a string resource or a String.
 */
package com.norbenix.figma.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.norbenix.figma.R

class FigToast(private val toast: Toast) {

    fun show(): FigToast {
        toast.show()
        return this
    }

    fun dismiss() {
        toast.cancel()
    }

    companion object {
        fun makeText(context: Context, @StringRes text: Int, length: Int): FigToast {
            // Inflated without a parent because the Toast owns the view; fig_toast must contain
            // toast_text, or the next line fails on a null view.
            val layout = LayoutInflater.from(context).inflate(R.layout.fig_toast, null)
            layout.findViewById<TextView>(R.id.toast_text).setText(text)

            val toast = Toast(context).apply {
                view = layout
                setDuration(length)
                // Vertical margin of 5% of the screen height.
                setMargin(0f, 0.05f)
            }
            return FigToast(toast)
        }

        fun makeText(context: Context, text: String, length: Int): FigToast {
            val layout = LayoutInflater.from(context).inflate(R.layout.fig_toast, null)
            layout.findViewById<TextView>(R.id.toast_text).text = text

            val toast = Toast(context).apply {
                view = layout
                setDuration(length)
                // Vertical margin of 5% of the screen height.
                setMargin(0f, 0.05f)
            }
            return FigToast(toast)
        }
    }
}
