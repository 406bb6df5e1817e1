/*
 * Holds color helpers: one dims colors for disabled states, and one picks a stable avatar color
 * from an id using a fixed eight-entry brand palette.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Builds a new color in the receiver's color space; when disabled, alpha is forced to 0.4 even if
 * an alpha argument is given.
 */
fun Color.isEnabled(
    enabled: Boolean = true,
    alpha: Float = this.alpha,
    red: Float = this.red,
    green: Float = this.green,
    blue: Float = this.blue,
): Color = Color(
    red = red,
    green = green,
    blue = blue,
    alpha = if (!enabled) 0.4f else alpha,
    colorSpace = this.colorSpace,
)

/**
 * Null or blank ids return white.
 */
fun avatarColor(id: String?): Color {
    if (id.isNullOrBlank()) {
        return Color.White
    }

    val lastFour = id.takeLast(4)
    // For "user1234", 1234 % 8 = 2 gives golden yellow; a non-numeric tail like "abcd" hashes to
    // 2987074, and % 8 also gives 2.
    val listIndex = try {
        lastFour.toInt() % figmaBrandColors.size
    } catch (e: NumberFormatException) {
        getStringHash(lastFour) % figmaBrandColors.size
    }
    return try {
        // A negative numeric tail such as "-123" leaves a negative remainder, so this lookup
        // throws and warm red is returned.
        figmaBrandColors[listIndex]
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        figmaBrandWarmRed
    }
}

// Polynomial string hash with base 31
private const val RADIX: Int = 31

private fun getStringHash(string: String): Int {
    var result = 0
    var i = 0
    while (i < string.length) {
        result = RADIX * result + string[i].code
        i++
    }
    return result
}

private val figmaBrandWarmRed = Color(0xFFF24E1E)
private val figmaBrandCoral = Color(0xFFFF8577)
private val figmaBrandGoldenYellow = Color(0xFFFFC700)

private val figmaBrandGreen = Color(0xFF0FA958)
private val figmaBrandBlueTint = Color(0xFF699BF7)

private val figmaBrandBlue = Color(0xFF5551FF)
private val figmaBrandVioletTint = Color(0xFFC7B9FF)
private val figmaBrandViolet = Color(0xFFA259FF)

private val figmaBrandColors = listOf(
    figmaBrandWarmRed,
    figmaBrandCoral,
    figmaBrandGoldenYellow,

    figmaBrandGreen,
    figmaBrandBlueTint,

    figmaBrandBlue,
    figmaBrandVioletTint,
    figmaBrandViolet,
)
