/*
 * Pairs a non-null orgId with an isActive flag, and equality compares both.
 */
package com.norbenix.figma.feed.repo

data class UserNotificationBell(
    val orgId: String,
    val isActive: Boolean
)
