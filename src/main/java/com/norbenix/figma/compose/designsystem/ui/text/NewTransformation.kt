/*
 * Restyles rich-field text for display without changing its characters. The filter copies the
 * incoming string and walks the shared span list once, in list order. For each span it adds one
 * SpanStyle chosen by the span's style type: mentions, bold, italic and strikethrough formats,
 * list prefixes and hyperlinks each get their own styling, and list items get none. Because only
 * styles are added, the result uses an identity offset mapping.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration

/**
 * The mention parameters and the hyperlink colour are applied as given to every matching span. The
 * span list is read again on each filter call, so later changes to it show on the next call.
 */
class NewTransformation(
    val styleSpans: RichTextFieldStyleSpanList,
    val mentionTextStyle: TextStyle,
    val mentionTextColor: Color,
    val mentionTextBackgroundColor: Color,
    val hyperlinkTextColor: Color,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The builder starts from the input's own text and styles, and new spans are layered on
        // top of them.
        val transformedText = AnnotatedString.Builder(text)
        styleSpans.forEach { styleSpan ->
            val style = styleSpan.style
            when (style) {
                is RichTextMentionTag -> {
                    // Only size, weight and family are taken from the mention text style. Its
                    // other attributes are ignored, and colour and background come from the
                    // separate parameters.
                    transformedText.addStyle(
                        style = SpanStyle(
                            color = mentionTextColor,
                            fontSize = mentionTextStyle.fontSize,
                            fontWeight = mentionTextStyle.fontWeight,
                            fontFamily = mentionTextStyle.fontFamily,
                            background = mentionTextBackgroundColor,
                        ),
                        start = styleSpan.start,
                        end = styleSpan.end,
                    )
                }

                is RichTextFormatting -> {
                    val formats = style.formats
                    // Requires start in 0 until length and end in 1..length. With a text length of
                    // 5, a span from 2 to 5 is styled, but a span from 3 to 6 is skipped entirely
                    // rather than clipped.
                    if (styleSpan.start in 0 until text.length && styleSpan.end - 1 in 0 until text.length) {
                        // Each missing format maps to an explicit Normal or None value, so the
                        // span always sets all three attributes.
                        val italic = if (formats.contains(RichTextFormatting.Format.ITALIC)) {
                            FontStyle.Italic
                        } else {
                            FontStyle.Normal
                        }
                        val weight = if (formats.contains(RichTextFormatting.Format.BOLD)) {
                            FontWeight.Bold
                        } else {
                            FontWeight.Normal
                        }
                        val decoration = if (formats.contains(RichTextFormatting.Format.STRIKETHROUGH)) {
                            TextDecoration.LineThrough
                        } else {
                            TextDecoration.None
                        }
                        transformedText.addStyle(
                            style = SpanStyle(
                                fontWeight = weight,
                                fontStyle = italic,
                                textDecoration = decoration,
                            ),
                            start = styleSpan.start,
                            end = styleSpan.end,
                        )
                    }
                }

                is RichTextListPrefix ->
                    if (styleSpan.start in 0 until text.length && styleSpan.end - 1 in 0 until text.length) {
                        // Forces plain weight, style and decoration on the prefix characters.
                        transformedText.addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                textDecoration = TextDecoration.None,
                            ),
                            start = styleSpan.start,
                            end = styleSpan.end,
                        )
                    }

                is RichTextHyperlink ->
                    if (styleSpan.start in 0 until text.length && styleSpan.end - 1 in 0 until text.length) {
                        // Hyperlinks get only colour and underline, so weight and italics from
                        // other spans are left alone.
                        transformedText.addStyle(
                            style = SpanStyle(
                                color = hyperlinkTextColor,
                                textDecoration = TextDecoration.Underline,
                            ),
                            start = styleSpan.start,
                            end = styleSpan.end,
                        )
                    }

                is RichTextListItem -> {
                    // List items get no styling here
                }
            }
        }

        // Identity mapping holds because the characters and their count are unchanged. Only the
        // styling differs.
        return TransformedText(transformedText.toAnnotatedString(), OffsetMapping.Identity)
    }
}
