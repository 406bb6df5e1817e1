/*
 * On a tap, opens the file viewer at the notification's openUrl and tags the source as the
 * activity feed.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.feed.repo.UserNotificationData

internal class NotificationOpenUrlHandler(
    private val navController: NavHostController,
) : (UserNotificationData) -> Unit {
    override fun invoke(it: UserNotificationData) {
        navController.navigateToFileViewer(it.openUrl, source = Source.ACTIVITY_FEED.id)
    }
}
