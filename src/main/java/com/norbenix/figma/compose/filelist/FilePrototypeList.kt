/*
 * Builds a scrolling Compose list of files and prototypes, optionally grouped under relative date
 * headers. FilePrototypeList joins both lists. With the last-edited preference it passes them
 * through addDates, which returns a flat List<Any> of header strings, each followed by its items.
 * The original-order preference shows files then prototypes with no headers. The LazyColumn picks
 * a row type by checking each entry at runtime: File and Prototype rows get a click ripple and a
 * divider, and String entries become headers.
 */
package com.norbenix.figma.compose.filelist

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.model.File
import com.norbenix.figma.model.LastActionDate
import com.norbenix.figma.model.Prototype
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

// Sorts items newest first and inserts a relative date header string before each group.
private fun addDates(context: Context, items: List<LastActionDate>): List<Any> {
    // The ICU formatter is created for the default locale, so the wording of the labels follows
    // the device language.
    val formatter = RelativeDateTimeFormatter.getInstance()
    val listItems = mutableListOf<Any>()

    // Sorting first matters because groupBy keeps keys in the order it first sees them and keeps
    // each group's items in list order. Headers therefore come out newest first, and items stay
    // sorted within each header.
    val formattedDateList = items.sortedByDescending { it.lastActionAt }.map {
        val date = it.lastActionAt?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        val today = LocalDate.now()

        // between(today, date) is negative for past dates, so 0 means today, -1 means yesterday
        // and any positive value is a future date. The week, month and year counts are made
        // absolute because the LAST direction already supplies the past sense.
        val daysBetween = ChronoUnit.DAYS.between(today, date)
        val weeksBetween = Math.abs(ChronoUnit.WEEKS.between(today, date))
        val monthsBetween = Math.abs(ChronoUnit.MONTHS.between(today, date))
        val yearsBetween = Math.abs(ChronoUnit.YEARS.between(today, date))
        val formattedDate = when {
            daysBetween == 0L -> {
                Pair(context.getString(R.string.today), it)
            }

            daysBetween == -1L -> {
                Pair(context.getString(R.string.yesterday), it)
            }

            daysBetween < 0L -> {
                val days = Math.abs(daysBetween)
                // The yearsBetween check sends a span of 365 days that is not yet a full calendar
                // year on to the months branch. Example: a date 10 days ago gives days 10 and
                // weeksBetween 1, so the weeks branch formats one week in the past, while 400 days
                // ago formats one year.
                if (days >= 365 && yearsBetween > 0) {
                    Pair(
                        formatter.format(
                            yearsBetween.toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.YEARS
                        ),
                        it
                    )
                } else if (days >= 31) {
                    Pair(
                        formatter.format(
                            monthsBetween.toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.MONTHS
                        ),
                        it
                    )
                } else if (days >= 7) {
                    Pair(
                        formatter.format(
                            weeksBetween.toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.WEEKS
                        ),
                        it
                    )
                } else {
                    Pair(
                        formatter.format(
                            Math.abs(daysBetween).toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.DAYS
                        ),
                        it
                    )
                }
            }

            else -> {
                // Future dates are labelled in days however far ahead they are; for example,
                // daysBetween 3 formats three days ahead with the NEXT direction.
                val days = daysBetween
                Pair(
                    formatter.format(
                        days.toDouble(),
                        RelativeDateTimeFormatter.Direction.NEXT,
                        RelativeDateTimeFormatter.RelativeUnit.DAYS
                    ),
                    it
                )
            }
        }

        formattedDate
    }.groupBy { it.first }
    // Each group emits its label string and then its items, giving the flat header-then-rows shape
    // that FilePrototypeList uses to tell headers from rows by type.
    formattedDateList.forEach { item ->
        listItems += item.key
        listItems.addAll(item.value.map { it.second })
    }
    return listItems
}

@Composable
fun FilePrototypeList(
    files: List<File> = emptyList(),
    useGeneratedFileThumbnailUrl: Boolean = false,
    prototypes: List<Prototype> = emptyList(),
    onFileClicked: (File) -> Unit = {},
    onPrototypeClicked: (Prototype) -> Unit = {},
    displayPreference: FileDisplayPreference = FileDisplayPreference.LAST_EDITED_FIRST
) {
    val context = LocalContext.current
    // The list is computed directly in the composable body, so addDates runs again each time this
    // function recomposes and compares against the current LocalDate.now().
    val listItems: List<Any> = when (displayPreference) {
        FileDisplayPreference.LAST_EDITED_FIRST -> {
            // files + prototypes forms a single List<LastActionDate>, so files and prototypes are
            // sorted together and share the same headers.
            addDates(context = context, items = files + prototypes)
        }

        FileDisplayPreference.ORIGINAL_ORDER -> {
            files + prototypes
        }
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(listItems) { index, item ->
            if (item is File || item is Prototype) {
                if (item is File) {
                    // remember is tied to this item's slot in the lazy list, so each row keeps its
                    // own interaction source for the ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    FileListItem(
                        file = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                            ) { onFileClicked(item) }
                            .padding(16.dp)
                    )
                } else if (item is Prototype) {
                    val interactionSource = remember { MutableInteractionSource() }

                    // Only prototype rows receive the generated thumbnail flag; file rows are
                    // built without it.
                    PrototypeListItem(
                        prototype = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                            ) { onPrototypeClicked(item) }
                            .padding(16.dp),
                        useGeneratedThumbnailUrl = useGeneratedFileThumbnailUrl
                    )
                }
                // No divider after the last item or before a date header.
                if (index != listItems.lastIndex && listItems[index + 1] !is String) {
                    // The index check runs first, so listItems[index + 1] is read only when a next
                    // entry exists. In original order there are no strings, so every row except
                    // the last gets a divider.
                    TabRowDefaults.Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = FigmaTheme.colors.border,
                    )
                }
            } else if (item is String) {
                // The first header gets more top padding than later headers, which already sit
                // below a row.
                FilePrototypeListHeader(text = item,
                    modifier = Modifier.padding(top = if (index == 0) 16.dp else 8.dp))
            }
        }
    }
}
