/*
 * Adds a long-press haptic pulse ahead of an optional action, for classic Views and for Compose's
 * HapticFeedback. On Views, the lambda variant wraps itself in an OnClickListener, which the
 * listener variant wraps so each click vibrates first and then delegates with the original view.
 */
package com.norbenix.figma.util

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

object HapticsUtil {

    fun View.performHapticFeedbackWithAction(
        action: (() -> Unit)? = null
    ) {
        // FLAG_IGNORE_GLOBAL_SETTING asks for feedback even when the system haptics setting is
        // off.
        performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        action?.invoke()
    }


    /**
     * To give on click listeners haptic feedback on click
     */
    fun View.setOnClickListenerWithVibrate(onClickListener: View.OnClickListener) {
        setOnClickListener {
            this@setOnClickListenerWithVibrate.performHapticFeedbackWithAction {
                onClickListener.onClick(this@setOnClickListenerWithVibrate)
            }
        }
    }

    /**
     * Same as setOnClickListenerWithVibrate, taking a plain lambda
     */
    fun View.setOnClickWithVibrate(onClick: () -> Unit) {
        setOnClickListenerWithVibrate(View.OnClickListener { onClick() })
    }

    /**
     * can pass in something like LocalHapticFeedback.current
     */
    fun HapticFeedback.performHapticFeedbackWithAction(
        type: HapticFeedbackType = HapticFeedbackType.LongPress,
        action: (() -> Unit)? = null
    ) {
        performHapticFeedback(type)
        action?.invoke()
    }

    /**
     * For compose
     */
    fun HapticFeedback.performHapticFeedbackOnClick(
        type: HapticFeedbackType = HapticFeedbackType.LongPress,
        action: (() -> Unit)? = null
    ): () -> Unit {
        // Nothing fires until the returned lambda is invoked, so it can be passed straight in as
        // an onClick.
        return {
            performHapticFeedbackWithAction(type, action)
        }
    }
}
