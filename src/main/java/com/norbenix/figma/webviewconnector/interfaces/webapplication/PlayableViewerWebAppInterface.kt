package com.norbenix.figma.webviewconnector.interfaces.webapplication

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * JavaScript interface that has a specific set of functions that might be active on an application that provides a playable canvas.
 */
interface PlayableViewerWebAppInterface {
    /**
     * Restarts the playable canvas; isRestartable tells callers when the web app allows it.
     */
    fun restart(): Job

    /**
     * Emits [true] when the web-application signals that the playable-canvas can be restarted.
     * Emits [false] when the web-application signals that the playable-canvas cannot be restarted.
     */
    val isRestartable: SharedFlow<Boolean>

    /**
     * Emits [true] when the web app has completed the initial render of the loaded instance.
     */
    val viewerCompleteInitialLoad: SharedFlow<Boolean>

    /**
     * Emits a session ID that comes from the current viewer web app.
     */
    val trackingSessionId: SharedFlow<String>
}
