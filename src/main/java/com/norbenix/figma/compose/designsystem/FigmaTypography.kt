/*
 * Defines the Inter and Whyte font families from bundled font resources and exposes the app's text
 * styles through one object. That object holds the older flat TextStyle values, now all
 * deprecated, and newer entries that point at objects each offering a title style and a paragraph
 * style.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbenix.figma.R

/**
 * Compose picks among these faces by the weight a TextStyle asks for, so Inter styles can count
 * only on Normal, Medium and SemiBold. The Whyte family below offers Bold rather than SemiBold.
 */
internal val InterFontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold)
)

internal val WhyteFontFamily = FontFamily(
    Font(R.font.whyte_regular, FontWeight.Normal),
    Font(R.font.whyte_bold, FontWeight.Bold),
    Font(R.font.whyte_medium, FontWeight.Medium),
)

object FigmaTypography {
    // INTER STANDARD TEXT STYLES
    @Deprecated("Use typography.h1 instead.")
    val inter22SemiBold = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = InterFontFamily
    )

    @Deprecated("Use typography.h2 instead.")
    val inter16SemiBold = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = InterFontFamily
    )

    @Deprecated("Use typography.body instead.")
    val inter14Regular = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = InterFontFamily
    )

    @Deprecated("Use typography.bodyMedium instead.")
    val inter14Medium = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = InterFontFamily
    )

    @Deprecated("Use typography.bodyMedium instead.")
    val inter14SemiBold = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = InterFontFamily
    )

    @Deprecated("Use typography.marketingBody instead.")
    val whyte18Regular = TextStyle(
        fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = WhyteFontFamily
    )

    @Deprecated("Use typography.marketingBodyMedium instead.")
    val whyte18Bold = TextStyle(
        fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = WhyteFontFamily
    )

    @Deprecated("Use typography.bodyMedium instead.")
    val inter13Medium = TextStyle(
        fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = InterFontFamily
    )

    // These entries hold TypographyType objects rather than TextStyle values, so replacing a
    // deprecated value means choosing title or paragraph. Sizes also change: inter22SemiBold is
    // 22sp SemiBold, while H1 is 20sp Medium.
    val h1 = H1
    val h2 = H2
    val h3 = H3
    val bodyMedium = BodyMedium
    val bodyBold = BodyBold
    val body = Body
    val label = Label
    val marketingBody = MarketingBody
    val marketingBodyMedium = MarketingBodyMedium
}
