/*
 * Sealed parent of the notification setting query actions, allowing exhaustive when checks.
 */
package com.norbenix.figma.settings

sealed class NotificationSettingsQueryInput
