/*
 * Wraps the menu view's haptic feedback as a no-argument function, usable wherever a Unit callback
 * is expected.
 */
package com.norbenix.figma.viewer

import androidx.compose.ui.platform.ComposeView
import com.norbenix.figma.util.HapticsUtil

internal class MenuHapticFeedbackAction(private val menuView: ComposeView) :
    Function0<Unit> {
    override fun invoke() {
        with(HapticsUtil) {
            menuView.performHapticFeedbackWithAction()
        }
    }
}
