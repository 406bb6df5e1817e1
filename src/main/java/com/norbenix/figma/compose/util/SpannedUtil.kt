/*
 * Converts Android Spanned text into a Compose AnnotatedString by copying the plain text, then
 * replaying the styling of recognized span types over the same ranges.
 */
package com.norbenix.figma.compose.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Carries the spans of parsed HTML over to an [AnnotatedString]: links take [linkStyle], bold
 * runs (the mentioned names) take [mentionStyle].
 */
fun Spanned.toAnnotatedString(linkStyle: Color, mentionStyle: Color): AnnotatedString {
    // Captured because inside buildAnnotatedString, this refers to the builder.
    val spanned = this
    return buildAnnotatedString {
        // The text is appended first, so the Spanned's span offsets point to the same characters
        // in the builder.
        append(spanned.toString())
        // Visits every span of any type; types the when does not list are dropped without styling.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is URLSpan -> addStyle(SpanStyle(color = linkStyle), start, end)
                is StyleSpan -> when (span.style) {
                    // Bold is shown as a mention: mentionStyle color plus bold weight. Italic
                    // alone keeps the text color.
                    Typeface.BOLD -> addStyle(SpanStyle(color = mentionStyle, fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(color = mentionStyle, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start,
                        end,
                    )
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
    }
}
