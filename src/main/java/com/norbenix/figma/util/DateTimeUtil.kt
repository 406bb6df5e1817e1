package com.norbenix.figma.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeUtil {
    /** Parses an ISO 8601 timestamp with a zone or offset into this device's local date and time. */
    fun parseTimestamp(timestamp: String): LocalDateTime =
        ZonedDateTime.parse(timestamp, DateTimeFormatter.ISO_DATE_TIME)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
}
