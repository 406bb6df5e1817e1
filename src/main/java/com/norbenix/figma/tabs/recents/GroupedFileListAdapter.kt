/*
 * Groups recent files under relative-date headers such as today, yesterday or a count of days,
 * weeks, months or years ago. transform sorts files newest first, gives each file a label from its
 * calendar-day distance to the current date, and groups the files by that label. It then emits a
 * header followed by that group's file rows. Each file row carries the click listener passed to
 * the constructor.
 */
package com.norbenix.figma.tabs.recents

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import com.norbenix.figma.R
import com.norbenix.figma.model.File
import com.norbenix.figma.widget.FileItem
import com.norbenix.figma.widget.HeaderItem
import com.norbenix.figma.widget.Item
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue

class GroupedFileListAdapter(
    val context: Context,
    val listener: (File) -> Unit
) : FileListAdapter() {

    override fun transform(files: List<File>): List<Item> {
        val formatter = RelativeDateTimeFormatter.getInstance()
        val data = mutableListOf<Item>()
        // Sorting first means labels come out newest first, and groupBy keeps keys in the order
        // they first appear, so header order follows recency.
        val pairs = files
            .sortedByDescending { it.lastActionAt }
            .map { file ->
                val date = file.lastActionAt.toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                val today = LocalDate.now()
                // This is negative for past dates, for example -10 for a file touched ten days
                // ago, 0 for today and positive for future timestamps.
                val day = ChronoUnit.DAYS.between(today, date)
                val week = ChronoUnit.WEEKS.between(today, date).absoluteValue
                val month = ChronoUnit.MONTHS.between(today, date).absoluteValue
                val year = ChronoUnit.YEARS.between(today, date).absoluteValue
                // Past gaps are checked by day count, and the coarser unit then supplies the
                // number. For example, -10 days falls in 7..30, and WEEKS.between gives 1, so the
                // label is one week in the LAST direction.
                when {
                    day == 0L -> {
                        context.getString(R.string.today) to file
                    }
                    day == -1L -> {
                        context.getString(R.string.yesterday) to file
                    }
                    day < 0 -> {
                        when(day.absoluteValue) {
                            in (365L..Long.MAX_VALUE) -> {
                                formatter.format(
                                    maxOf(year, 1L).toDouble(),
                                    RelativeDateTimeFormatter.Direction.LAST,
                                    RelativeDateTimeFormatter.RelativeUnit.YEARS
                                ) to file
                            }
                            in (31L..364L) -> {
                                formatter.format(
                                    month.toDouble(),
                                    RelativeDateTimeFormatter.Direction.LAST,
                                    RelativeDateTimeFormatter.RelativeUnit.MONTHS
                                ) to file
                            }
                            in (7L..30L) -> {
                                formatter.format(
                                    week.toDouble(),
                                    RelativeDateTimeFormatter.Direction.LAST,
                                    RelativeDateTimeFormatter.RelativeUnit.WEEKS
                                ) to file
                            }
                            else -> {
                                formatter.format(
                                    day.absoluteValue.toDouble(),
                                    RelativeDateTimeFormatter.Direction.LAST,
                                    RelativeDateTimeFormatter.RelativeUnit.DAYS
                                ) to file
                            }
                        }
                    }
                    else -> {
                        // Timestamps later than today are labelled as days ahead with the NEXT
                        // direction.
                        formatter.format(
                            day.absoluteValue.toDouble(),
                            RelativeDateTimeFormatter.Direction.NEXT,
                            RelativeDateTimeFormatter.RelativeUnit.DAYS
                        ) to file
                    }
                }
            }.groupBy { it.first }
        pairs.forEach { entry ->
            data.add(HeaderItem(entry.key, data.isEmpty()))
            entry.value.forEach { data.add(FileItem(it.second, listener)) }
        }
        return data
    }
}
