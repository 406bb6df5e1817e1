package com.norbenix.figma.comments.viewer

/**
 * Represents the recenter state of the comment thread viewer.
 */
sealed interface RecenterState {
    /** The thread viewer is ready to recenter, optionally on a given thread. */
    class ThreadViewerReadyForRecenter(val commentThreadId: String? = null) : RecenterState
    /** A recenter on the given thread has been requested. */
    class RecenterRequested(val commentThreadId: String) : RecenterState
    /** Recentering is disabled. */
    object Disabled : RecenterState
}
