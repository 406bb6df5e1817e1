/*
 * A MutationInput subtype that holds one non-null notificationId.
 */
package com.norbenix.figma.feed.repo

class MarkUserNotificationInput(
    val notificationId: String
) : MutationInput()
