package com.norbenix.figma.webviewconnector.interfaces.webapplication

import com.norbenix.figma.viewer.ViewerFilePageListMetadata
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * JS interface with methods specific to a "File" web application.
 */
interface FileWebAppInterface : CommentWebAppInterface {
    /**
     * Switches to a page by id; pageList supplies the pages the web app reports.
     */
    fun selectPage(pageId: String): Job

    /**
     * Emits a session ID that comes from the current viewer web app.
     */
    val trackingSessionId: SharedFlow<String>

    val pageList: SharedFlow<ViewerFilePageListMetadata?>
}
