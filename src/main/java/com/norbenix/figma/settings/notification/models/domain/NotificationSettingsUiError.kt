/*
 * A sealed UI error type with a single object case, FailedToLoadQuery.
 */
package com.norbenix.figma.settings.notification.models.domain

sealed class NotificationSettingsUiError {
    object FailedToLoadQuery : NotificationSettingsUiError()
}
