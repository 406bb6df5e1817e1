/*
 * Wraps a Material Snackbar styled with the app's snackbar colours and one action. Callers build
 * it through a companion make, can then adjust the icon, action or callbacks, and finally call
 * show, which first runs the optional onShow hook. The other methods pass through to the wrapped
 * Snackbar, and show returns the wrapper so it can be chained after make.
 */
package com.norbenix.figma.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.norbenix.figma.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class FigSnackbar(private val snackbar: Snackbar, private val onShow: (() -> Unit)?) {

    fun show(): FigSnackbar {
        // onShow runs synchronously before snackbar.show() is called, not when the bar actually
        // appears on screen.
        onShow?.invoke()
        snackbar.show()

        return this
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    /**
     * A non-null icon is tinted with textInverse and placed at the start of the message text with
     * a space-sized gap; null removes any compound drawables from the message.
     */
    fun setIcon(icon: Drawable?) {
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        if (icon == null) {
            textView.setCompoundDrawables(null, null, null, null)
        } else {
            val context = snackbar.view.context
            icon.setTint(ContextCompat.getColor(context, R.color.textInverse))
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            textView.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.space)
        }
    }

    fun setAction(resId: Int, listener: View.OnClickListener) {
        snackbar.setAction(resId, listener)
    }

    fun addCallback(callback: Snackbar.Callback) {
        snackbar.addCallback(callback)
    }

    companion object {
        /**
         * Resolves the string resource with getText, which keeps any styling, and delegates to the
         * CharSequence overload.
         */
        fun make(
            view: View,
            @StringRes text: Int,
            @BaseTransientBottomBar.Duration duration: Int,
            @StringRes actionText: Int,
            action: () -> Unit,
            onShow: (() -> Unit)? = null) =
            make(view, view.resources.getText(text), duration, actionText, action, onShow)

        fun make(
            view: View,
            text: CharSequence,
            @BaseTransientBottomBar.Duration duration: Int,
            @StringRes actionText: Int,
            action: () -> Unit,
            onShow: (() -> Unit)? = null): FigSnackbar {
            val snackbar = Snackbar.make(view, text, duration)
                .setBackgroundTint(ContextCompat.getColor(view.context, R.color.backgroundSnackbar))
                .setTextColor(ContextCompat.getColor(view.context, R.color.textSnackbar))
                .setActionTextColor(ContextCompat.getColor(view.context, R.color.actionSnackbar))
                .setAction(actionText) { action() }

            return FigSnackbar(snackbar, onShow)
        }
    }
}
