/*
 * Hosts the prototype comment thread screen and passes it both of the activity's view models, so
 * the screen reads prototype and comment state together.
 */
package com.norbenix.figma.viewer

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PrototypeViewerCommentThreadContent(activity: PrototypeViewerActivity) {
    UIPrototypeCommentThreadScreen(
        prototypeViewModel = activity.prototypeViewerViewModel,
        commentViewModel = activity.commentViewModel,
        // Keeps the thread screen above the keyboard.
        modifier = Modifier.imePadding(),
    )
}
