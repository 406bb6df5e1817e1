/*
 * Maps characters or entity ids onto a fixed palette of four brand colors. The colors are resolved
 * once at construction, both as color ints and as drawables.
 */
package com.norbenix.figma.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.norbenix.figma.R

class RandomColorGenerator(context: Context) {
    private val randomColorResources = listOf(
        R.color.brandRed,
        R.color.brandOrange,
        R.color.brandPink,
        R.color.brandGreen
    )

    private val randomColors = randomColorResources.map { ContextCompat.getColor(context, it) }
    /**
     * Drawables come from the same resource ids, so index i here matches randomColors[i].
     */
    private val randomColorsDrawables =
        randomColorResources.map { ContextCompat.getDrawable(context, it) }

    fun getColor(character: Char): Int {
        // The char code modulo the palette size picks the slot. For example, 'A' is 65, and 65 % 4
        // = 1 selects brandOrange.
        return randomColors[character.code % randomColors.size]
    }

    fun getColor(entityId: String): Int {
        return try {
            // Ids shorter than four characters, or whose tail is not numeric, throw and fall back
            // to the first color. For example, an id ending in 0123 gives 123 % 4 = 3, which
            // selects brandGreen.
            val lastFourDigits = entityId.substring(entityId.length - 4)
            val idAsLong = lastFourDigits.toInt()
            randomColors[idAsLong % randomColors.size]
        } catch (e: Exception) {
            randomColors[0]
        }
    }

    /**
     * This uses the same index as getColor(Char), so a character's drawable matches its color int.
     */
    fun getColorDrawable(character: Char): Drawable? {
        return randomColorsDrawables[character.code % randomColorsDrawables.size]
    }
}
