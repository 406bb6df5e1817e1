package com.norbenix.figma.util

import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Counts quick taps (a press and release within the tap timeout); once [numberOfTaps] taps follow
 * each other within the double-tap timeout, [onSingleTap] runs and its result is returned.
 */
class CustomTapDetector(
    private val numberOfTaps: Int,
    private val onSingleTap: () -> Boolean
) {
    private var downTime = 0L
    private var lastTapTime = 0L
    private var tapCount = 0

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downTime = event.eventTime
            MotionEvent.ACTION_UP -> {
                if (event.eventTime - downTime > ViewConfiguration.getTapTimeout()) {
                    tapCount = 0
                    return false
                }
                if (event.eventTime - lastTapTime > ViewConfiguration.getDoubleTapTimeout()) tapCount = 0
                lastTapTime = event.eventTime
                tapCount++
                if (tapCount >= numberOfTaps) {
                    tapCount = 0
                    return onSingleTap()
                }
            }
        }
        return false
    }
}
