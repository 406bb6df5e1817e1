package com.norbenix.figma.accounts

import com.norbenix.figma.comments.repo.CommentRepo
import com.norbenix.figma.feed.repo.buildActivityFeedRepo
import com.norbenix.figma.firebase.PushNotificationController
import com.norbenix.figma.inappreview.AppReviewController
import com.norbenix.figma.model.User
import com.norbenix.figma.network.livegraph.LiveGraphConnector2
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.recents.repo.buildRecentsRepo
import com.norbenix.figma.settings.buildNotificationSettingsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Scope for data that is tied to the logged in user and torn down on logout.
 */
class UserScope private constructor(
    private val user: User
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest. The whole scope is
     * cancelled in destroy, so work launched here ends on logout.
     */
    val userCoroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.IO +
            SupervisorJob()
    )

    /**
     * Repo for CRUD interactions with comments.
     */
    val commentRepo: CommentRepo by lazy {
        CommentRepo()
    }

    /**
     * Repo for interactions with activity items.
     */
    val activityFeedRepo by lazy {
        buildActivityFeedRepo()
    }

    /**
     * Repo for interactions with server driven activity items.
     */
    val serverDrivenActivityFeedRepo by lazy {
        com.norbenix.figma.serverdrivenfeed.repo.buildActivityFeedRepo()
    }

    /**
     * Repo for interactions with recents.
     */
    val recentsRepo by lazy {
        buildRecentsRepo()
    }

    /**
     * Controller for registering push notification token in the user scope.
     */
    val pushNotificationController by lazy {
        PushNotificationController(
            scope = userCoroutineScope
        )
    }

    /**
     * Controller for identifying user lifecycle events that occur and requesting an in-app review prompt from
     * the user.
     */
    val appReviewController by lazy {
        AppReviewController(
            user = user
        )
    }

    /** Repo to keep notification settings for the current user*/
    val notificationSettingRepo by lazy { buildNotificationSettingsRepo() }

    val liveGraphConnector2: LiveGraphConnector2 by lazy { LiveGraphConnector2() }

    companion object {
        private var instance: UserScope? = null

        val instanceIfLoggedIn: UserScope?
            get() = instance

        /**
         * Throws NullPointerException when no user is logged in. Callers that may run while logged
         * out should read instanceIfLoggedIn.
         */
        fun getInstance(): UserScope = instance!!

        fun login(user: User) {
            instance = UserScope(user)
        }

        fun logout() {
            // Destroy before clearing so the repos release their resources. Afterwards getInstance
            // throws until the next login.
            instance?.destroy()
            instance = null
        }
    }

    fun destroy() {
        // Reading these lazy properties creates any repo not yet used, only for it to be
        // destroyed.
        commentRepo.destroy()
        activityFeedRepo.destroy()
        serverDrivenActivityFeedRepo.destroy()
        recentsRepo.destroy()
        notificationSettingRepo.destroy()
        getLiveGraphConnectorImpl().destroy()
        // Cancelled last, after the repos are destroyed, which also stops coroutines started by
        // pushNotificationController.
        userCoroutineScope.cancel()
    }
}
