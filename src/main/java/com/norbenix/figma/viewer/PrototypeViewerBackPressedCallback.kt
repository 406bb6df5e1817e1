package com.norbenix.figma.viewer

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import kotlinx.coroutines.launch

/**
 * Created enabled; collectCommentViewerConfig turns it off while the comment viewer is Closed.
 */
class PrototypeViewerBackPressedCallback(private val activity: PrototypeViewerActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (activity.commentViewModel.commentViewerConfig.value) {
            // If we are composing a new comment, the BACK should be used to abort it.
            CommentViewerConfig.ComposingNewComment -> activity.lifecycleScope.launch {
                activity.commentViewModel.abortDraft()
            }

            else ->
                activity.prototypeViewerViewModel.onBackPressed()
        }
    }
}
