/*
 * Acts as a touch listener that fires a callback once two pointers have both been held for the
 * system long-press timeout. A down on pointer index 0 or 1 starts a main-thread coroutine that
 * waits for the timeout, sets that pointer's flag, and fires if the other flag is already set. An
 * up on the same index cancels its job and clears its flag. onDetect cancels both jobs and resets
 * both flags, so one hold fires once.
 */
package com.norbenix.figma.util

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TwoFingerPressDetector(
    private val onTwoFingerLongPress: () -> Unit,
    private val onTouchEvent: ((MotionEvent) -> Boolean)? = null
) : View.OnTouchListener {

    /**
     * This flag is set only after the full delay, so true means that pointer has been held long
     * enough.
     */
    private val firstFingerLongPress = AtomicBoolean(false)
    private val secondFingerLongPress = AtomicBoolean(false)
    private var firstFingerLongPressJob: Job? = null
    private var secondFingerLongPressJob: Job? = null
    /**
     * The main dispatcher makes the callback run on the UI thread.
     */
    private val longPressScope = CoroutineScope(Dispatchers.Main)
    private val longPressDuration = ViewConfiguration.getLongPressTimeout()
    /**
     * When this is false, events still reach onTouchEvent, but timers are neither started nor
     * cancelled.
     */
    var twoFingerLongPressListenerEnabled: Boolean = true

    override fun onTouch(v: View, event: MotionEvent) = run {
        detectTwoFingerLongPress(event)
        // With no delegate, the event is reported as consumed.
        onTouchEvent?.invoke(event) ?: true
    }

    private fun detectTwoFingerLongPress(event: MotionEvent) {
        if (!twoFingerLongPressListenerEnabled) return
        // Move events match neither branch, so only downs and ups affect the timers.
        if (event.actionIndex == 0) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    // Whichever job finishes second sees the other flag already set and fires.
                    firstFingerLongPressJob = longPressScope.launch {
                        delay(longPressDuration.toLong())
                        firstFingerLongPress.set(true)
                        if (secondFingerLongPress.get()) {
                            onDetect()
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    firstFingerLongPressJob?.cancel()
                    firstFingerLongPress.set(false)
                }
            }
        }

        // Only indices 0 and 1 are tracked, so events for a third pointer are ignored.
        if (event.actionIndex == 1) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    secondFingerLongPressJob = longPressScope.launch {
                        delay(longPressDuration.toLong())
                        secondFingerLongPress.set(true)
                        if (firstFingerLongPress.get()) {
                            onDetect()
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    secondFingerLongPressJob?.cancel()
                    secondFingerLongPress.set(false)
                }
            }
        }
    }

    /**
     * The calling job cancels itself here, but no suspension point follows, so the callback still
     * runs. Resetting both flags prevents a second trigger until new downs restart the timers.
     */
    private fun onDetect() {
        firstFingerLongPressJob?.cancel()
        secondFingerLongPressJob?.cancel()
        secondFingerLongPress.set(false)
        firstFingerLongPress.set(false)
        onTwoFingerLongPress()
    }
}
