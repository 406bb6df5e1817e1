package com.norbenix.figma.webviewconnector.interfaces.webapplication

import com.norbenix.figma.model.StartingPointsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * JavaScript interface with methods specific to a "Prototype" web application.
 */
interface PrototypeWebAppInterface : PlayableViewerWebAppInterface, CommentWebAppInterface {
    /**
     * startingPointId is the id of a starting point emitted through startingPoints.
     */
    fun setFlow(startingPointId: String): Job

    fun toggleHotspots(enabled: Boolean): Job

    /**
     * Unlike the other commands this returns no Job, so callers cannot wait on it.
     */
    fun startPreloadedTab(
        url: String,
        fileKey: String,
    )

    /**
     * Emits starting points for the prototype
     */
    val startingPoints: SharedFlow<StartingPointsResponse?>

    /**
     * Emits the name of the prototype.
     */
    val prototypeName: SharedFlow<String>
}
