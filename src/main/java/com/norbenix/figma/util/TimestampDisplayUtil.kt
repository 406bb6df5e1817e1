/*
 * Formats timestamps for display. It parses ISO date-time text into epoch milliseconds, and it
 * renders a millisecond timestamp either as a just-now string when it is under two minutes old or
 * as a platform relative time span otherwise.
 */
package com.norbenix.figma.util

import android.content.Context
import android.text.format.DateUtils
import com.norbenix.figma.R
import com.norbenix.figma.util.time.FigmaSystemClock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

object TimestampDisplayUtil {
    /**
     * Returns epoch milliseconds. The input must carry a zone or offset, or ZonedDateTime.from
     * throws DateTimeException.
     */
    fun convertDateTimeStringToNanos(time: String) = run {
        val parsedInput = DateTimeFormatter.ISO_DATE_TIME.parse(time)
        ZonedDateTime.from(parsedInput).toInstant().toEpochMilli()
    }

    fun getRelativeEditedAt(context: Context, time: Long): CharSequence = run {
        // Passes capitalize as false so the lowercase just-now string is inserted into the
        // edited_at text.
        context.getString(R.string.edited_at, getRelativeDateTimeString(context, time, false))
    }

    fun getRelativeDateTimeString(context: Context, timestampMs: Long, capitalize: Boolean = true): String {
        val now = FigmaSystemClock.currentTimeMillis()
        return when {
            // The accepted range is 0 to 119999 ms. A future timestamp gives a negative difference
            // and falls through to the relative span.
            now - timestampMs in 0 until TimeUnit.MINUTES.toMillis(2) -> {
                val stringId = if (capitalize) R.string.commented_just_now else R.string.just_now
                context.getString(stringId)
            }
            else -> DateUtils.getRelativeTimeSpanString(timestampMs, now, DateUtils.MINUTE_IN_MILLIS).toString()
        }
    }
}
