package com.norbenix.figma.viewer

import com.norbenix.figma.comments.viewer.CommentViewerConfig
import kotlinx.coroutines.flow.FlowCollector

// Two-finger long press is only enabled while the comment viewer is closed.
internal class PrototypeViewerTwoFingerConfigCollector(private val activity: PrototypeViewerActivity) :
    FlowCollector<CommentViewerConfig> {
    override suspend fun emit(value: CommentViewerConfig) {
        // Applied on every emission, so any state other than Closed turns the gesture off.
        activity.touchListener.twoFingerLongPressListenerEnabled = value == CommentViewerConfig.Closed
    }
}
