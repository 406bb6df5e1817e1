/*
 * Turns a tap on a server-driven feed notification into a file viewer navigation, tagged with the
 * activity feed source.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.compose.serverdrivenfeed.deeplinkCompatibleNotifications
import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

internal class NotificationDeeplinkHandler(
    private val navController: NavHostController,
) : (UserNotificationFeedInfo) -> Unit {
    override fun invoke(it: UserNotificationFeedInfo) {
        // Taps on notification types outside the deeplink-compatible set are ignored and cause no
        // navigation.
        if (deeplinkCompatibleNotifications.contains(it.notificationType)) {
            navController.navigateToFileViewer(it.deeplink?.href, source = Source.ACTIVITY_FEED.id)
        }
    }
}
