package com.norbenix.figma.serverdrivenfeed.repo

import com.norbenix.figma.serverdrivenfeed.network.NotificationActionType

/**
 * A MutationInput variant that pairs a notificationId with a NotificationActionType and a
 * hideAfterAction flag. All three values are required.
 */
class MarkUserNotificationActedUpon(val notificationId: String,
                                    val actionType: NotificationActionType,
                                    val hideAfterAction: Boolean) : MutationInput()
