package com.norbenix.figma.settings

/** Represents an action to query all notification settings. */
object QueryAllPoliciesInput : NotificationSettingsQueryInput()
