/*
 * Turns server-driven feed data into display values: HTML text is parsed in compact mode into an
 * AnnotatedString, with link and mention styles taken from the current theme colors, and a
 * reaction's shortcode becomes an emoji string.
 */
package unnamed

import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.core.text.HtmlCompat
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.util.toAnnotatedString
import com.norbenix.figma.serverdrivenfeed.network.HtmlText
import com.norbenix.figma.serverdrivenfeed.network.Reacji
import com.norbenix.figma.util.EmojiUtil

// Leading and trailing spaces would be dropped by the HTML parser, so they are kept as &nbsp;
@Composable
fun HtmlText.asAnnotatedString(): AnnotatedString =
  htmlText
    .trim()
    .let { "${if (htmlText.isEmpty() || htmlText[0] != ' ') "" else "&nbsp;"}$it" }
    .let { "$it${if (htmlText.isEmpty() || htmlText[htmlText.length - 1] != ' ') "" else "&nbsp;"}" }
    .let<String, Spanned> { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    .toAnnotatedString(
      linkStyle = FigmaTheme.colors.textSecondary,
      mentionStyle = FigmaTheme.colors.text,
    )

/**
 * Passes the reaction's emoji shortcode to EmojiUtil.renderEmojis and returns that result
 * unchanged; no theme value is read here.
 */
@Composable
fun Reacji.toUnicodeEmoji(): String {
  return EmojiUtil.renderEmojis(emojiShortcode)
}
