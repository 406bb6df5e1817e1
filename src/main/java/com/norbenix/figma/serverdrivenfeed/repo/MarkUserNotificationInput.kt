package com.norbenix.figma.serverdrivenfeed.repo

/**
 * A MutationInput variant that carries just a single non-null notificationId.
 */
class MarkUserNotificationInput(val notificationId: String) : MutationInput()
