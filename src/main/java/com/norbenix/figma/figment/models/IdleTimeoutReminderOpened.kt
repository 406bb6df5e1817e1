package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

/**
 * Logs when the idle timeout reminder is opened.
 */
@JsonClass(generateAdapter = true)
public data class IdleTimeoutReminderOpened(
  public val source: String,
) : FigmentEvent("idle_timeout_reminder_opened")
