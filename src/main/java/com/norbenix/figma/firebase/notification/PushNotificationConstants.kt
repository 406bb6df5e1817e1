/*
 * Intent extra keys that push notifications attach when opening MainActivity.
 */
package com.norbenix.figma.firebase.notification

internal const val EXTRAS_NOTIFICATION_UID = "extras_notification_uid"
internal const val EXTRAS_INTENT_SOURCE_ID = "extras_is_push"
