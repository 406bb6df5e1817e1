/*
 * Switches a viewer between full screen and a bottom-sheet menu in response to touch gestures,
 * with isFullScreen as the flag that every path reads or sets. getTouchListener builds a
 * TwoFingerPressDetector from two handlers. A two-finger long press in full screen opens the menu.
 * A single tap outside full screen enters it. Entering full screen can also show an instruction,
 * which is a Compose dialog for the first few times and a toast after that.
 */
package com.norbenix.figma.viewer

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.MutableLiveData
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.util.TwoFingerPressDetector
import com.norbenix.figma.widget.FigToast

class ViewerBottomSheetMenuUIConfig(
    private val context: Context,
    private val viewerSurface: BottomSheetViewerSurface,
    private val onBottomSheetMenuShown: () -> Unit = {}
) {

    // Keeps the latest toast so that opening the menu or showing another toast can dismiss it
    // first.
    private var toastShown: FigToast? = null

    // Starts false, so the first single tap enters full screen.
    val isFullScreen = MutableLiveData(false)

    // String resource id for the NUX dialog text; it stays null until showInstruction sets it.
    val twoFingerNuxDialogText = mutableStateOf<Int?>(null)
    val showTwoFingerNuxDialog = mutableStateOf(false)

    fun getTouchListener(
        onTwoFingerLongPress: () -> Unit = {}
    ): TwoFingerPressDetector {
        return TwoFingerPressDetector(
            onTwoFingerLongPress = {
                if (isFullScreen.value == true) {
                    // Outside full screen the press is ignored, so the haptic callback runs only
                    // when the menu opens.
                    showBottomSheetMenu(onTwoFingerLongPress)
                }
            },
            onTouchEvent = { singleTapDetector.onTouchEvent(it) }
        )
    }

    private fun showBottomSheetMenu(
        playHapticFeedback: () -> Unit = {}
    ) {
        toastShown?.dismiss()
        playHapticFeedback()
        onBottomSheetMenuShown()
        isFullScreen.value = false
    }
    
    fun goFullScreen(
        showInstructionToast: Boolean = false,
        onEnterFullScreen: () -> Unit = {}
    ) {
        isFullScreen.value = true
        onEnterFullScreen()
        if (showInstructionToast) {
            // Only PROTOTYPE and MIRROR have a message; any other surface gives null and shows
            // nothing.
            val toastMessageResId = when (viewerSurface) {
                BottomSheetViewerSurface.PROTOTYPE -> R.string.view_proto_menu_toast_message
                BottomSheetViewerSurface.MIRROR -> R.string.view_mirror_menu_toast_message
                else -> null
            }
            toastMessageResId?.let { showInstruction(it) }
        }
    }
    
    // Shows the two-finger NUX dialog for the first few times, then falls back to a toast
    private fun showInstruction(
        toastRes: Int? = null,
        toastLength: Int = 1
    ) {
        val user = UserDataStore.currentUser.value
        // With no current user the count reads as 0 and is never written, so the dialog appears
        // every time.
        val currentTimesShown = user?.let { 
            UserDiskPrefs.readFromDisk(
                UserDiskPrefs.UserPreference.TwoFingerPressFullscreenNuxShownTimesPreference(it),
                context
            )
        } ?: 0
        
        if (toastRes == null) {
            // Do nothing
        } else if (currentTimesShown < TWO_FINGER_NUX_TIMES_THRESHOLD) {
            twoFingerNuxDialogText.value = toastRes
            showTwoFingerNuxDialog.value = true
            user?.let {
                UserDiskPrefs.writeToDisk(
                    UserDiskPrefs.UserPreference.TwoFingerPressFullscreenNuxShownTimesPreference(it),
                    context,
                    currentTimesShown + 1
                )
            }
        } else {
            showToast(toastRes, toastLength)
        }
    }
    
    // Consumes the tap only when it enters full screen; taps in full screen return false.
    private val singleTapDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return if (isFullScreen.value != true) {
                    // Uses the defaults, so no instruction and no callback follow a tap.
                    goFullScreen()
                    true
                } else {
                    false
                }
            }
        }
    )

   // A null resource is ignored; otherwise the old toast is dismissed and the new one is kept for
   // later dismissal.
   internal fun showToast(toastRes: Int?, toastLength: Int = 0) {
        if (toastRes != null) {
            toastShown?.dismiss()
            toastShown = FigToast.makeText(
                context,
                toastRes,
                toastLength
            ).show()
        }
   }
}

private const val TWO_FINGER_NUX_TIMES_THRESHOLD = 2
