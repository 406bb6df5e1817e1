package com.norbenix.figma.serverdrivenfeed.repo

/**
 * A MutationInput variant that carries only a nullable orgId, so null is accepted.
 */
class MarkAllUserNotificationInput(val orgId: String?) : MutationInput()
