/*
 * Sealed parent of the notification setting change actions, allowing exhaustive when checks.
 */
package com.norbenix.figma.settings

sealed class NotificationSettingsMutationInput
