package com.norbenix.figma.viewer

import android.net.Uri

/**
 * State of the prototype viewer screen.
 *
 * @property prototypeUri The URI of the prototype being viewed.
 * @property prototypeName The name the prototype was opened with.
 * @property prototypeTitle The title the viewer reports for the prototype.
 * @property isLoading Whether the prototype is still loading.
 * @property prototypeToolbarState Restart availability and the count of changes made under the viewer.
 * @property showResolveCommentSnackbar Whether to show the comment-resolved snackbar.
 * @property commentId The comment id the resolved snackbar refers to.
 * @property threadId The id of the comment thread being viewed.
 * @property isThreadReady Whether that thread is ready to show.
 */
data class PrototypeViewerUIState(
    val prototypeUri: Uri = Uri.EMPTY,
    val prototypeName: String? = null,
    val prototypeTitle: String? = null,
    val isLoading: Boolean = true,
    val prototypeToolbarState: PrototypeToolbarState = PrototypeToolbarState(),
    val showResolveCommentSnackbar: Boolean = false,
    val commentId: String? = null,
    val threadId: String? = null,
    val isThreadReady: Boolean = false,
) {
    /**
     * @property restartViewerEnabled Whether the viewer has loaded and can be restarted.
     * @property markViewerDirty Incremented each time a change is made under the viewer.
     */
    data class PrototypeToolbarState(
        val restartViewerEnabled: Boolean = false,
        val markViewerDirty: Int = 0,
    )
}
