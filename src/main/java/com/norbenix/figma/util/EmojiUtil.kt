package com.norbenix.figma.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.norbenix.figma.R
import org.json.JSONObject

object EmojiUtil {
    private const val JSON_EMOJI_HEX_KEY = "hex"
    private const val JSON_SKIN_TONE_KEY = "skin_variations"

    private lateinit var emojiTable: JSONObject

    /**
     * Must run before renderEmojis gets text with a shortcode; the lateinit table otherwise
     * throws.
     */
    fun loadEmojiTable(context: Context) {
        val inputStream = context.resources.openRawResource(R.raw.emoji_shortcode_to_hex)
        val text = inputStream.bufferedReader().use {
            it.readText()
        }
        emojiTable = JSONObject(text)
    }

    /**
     * Takes a raw input string and converts the shortcodes in the string
     * to their respective emojis
     */
    fun renderEmojis(rawString: String): String {
        var finalString = rawString
        val containsEmoji = EMOJI_REGEX.containsMatchIn(rawString)
        if (!containsEmoji) {
            return finalString
        }
        // Longest first, so ":thumbsup::skin-tone-3:" is replaced before the bare ":thumbsup:",
        // which would otherwise eat its prefix and leave ":skin-tone-3:" behind.
        getShortCodes(rawString)
            .sortedByDescending { it.toString().length }
            .forEach { shortcode ->
                finalString = finalString.replace(
                    oldValue = shortcode.toString(),
                    newValue = shortCodeToEmoji(shortcode)
                )
            }
        return finalString
    }

    private data class ShortCode(
        val alias: String,
        val skinToneAlias: String? //eg: `skin-tone-3`
    ) {
        fun aliasToShortCode(alias: String) = ":$alias:"

        override fun toString(): String {
            return aliasToShortCode(alias) + (skinToneAlias?.let { aliasToShortCode(it) } ?: "")
        }
    }

    private fun getShortCodes(str: String): Set<ShortCode> {
        return EMOJI_REGEX.findAll(str).map {
            with(parseShortCode(it.value)) {
                ShortCode(alias = first, skinToneAlias = second)
            }
        }.toSet()
    }

    @VisibleForTesting
    internal fun parseShortCode(str: String): Pair<String, String?> {
        // Split the tag by :, there should be an alias and skin tone.
        // Note that the format of the tag, by n absence of skin tone, is
        // :alias1: and with skin tone it is :alias1::skin-tone-1:.
        val useNonEmptyLintFilter = { value: String -> value.isNotEmpty() }
        // Doubled colons give empty pieces, so ":+1::skin-tone-2:" becomes ["+1", "skin-tone-2"].
        val parts = str.split(":").filter(useNonEmptyLintFilter)

        // When there is attached skin tone the first index is the alias, otherwise just return the one value.
        val alias = parts[0]
        val skinTone = parts.getOrNull(1)
        return Pair(alias, skinTone)
    }

    private fun shortCodeToEmoji(
        shortCode: ShortCode
    ): String {
        // Unknown aliases are left as their original shortcode text.
        if (!emojiTable.has(shortCode.alias)) return shortCode.toString()

        val emoji = emojiTable.getJSONObject(shortCode.alias)
        var unicodeHex = emoji.getString(JSON_EMOJI_HEX_KEY)

        // If a skin tone alias is provided, use the emoji's `skin_variations` entry when present,
        // otherwise append a code point denoting the skin tone
        var skinToneExtension = ""
        shortCode.skinToneAlias?.let { skinToneAlias ->
            if (!emoji.has(JSON_SKIN_TONE_KEY)) {
                // Tone 1 has no hex, so it stays as ":skin-tone-1:" text after the emoji.
                skinToneExtension = SKIN_TONES_MAP[skinToneAlias]?.let { skinToneHex ->
                    hexToUnicode(skinToneHex)
                } ?: shortCode.aliasToShortCode(skinToneAlias)
            } else {
                // The tone hex, e.g. "1F3FC", is the key into skin_variations; tone 1 keeps the
                // base hex.
                SKIN_TONES_MAP[skinToneAlias]?.let { skinToneHex ->
                    unicodeHex = emoji.getJSONObject(JSON_SKIN_TONE_KEY)
                        .getString(skinToneHex)
                }
            }
        }
        return hexToUnicode(unicodeHex) + skinToneExtension
    }

    /**
     * "1F44D-1F3FB" gives two code points; values above FFFF become surrogate pairs. A non-hex
     * part throws NumberFormatException.
     */
    private fun hexToUnicode(hex: String): String {
        val builder = StringBuilder()
        hex.split("-").forEach {
            builder.appendCodePoint(it.toInt(16))
        }
        return builder.toString()
    }

    // these colons handle word boundaries. e.g. ":heart:.:white_check_mark:." should be parsed correctly.
    private val EMOJI_REGEX = Regex("(?::([a-zA-Z0-9_\\-+]+):)(?::skin-tone-(\\d):)?")
    private val SKIN_TONES_MAP: Map<String, String?> = mapOf(
        "skin-tone-1" to null,
        "skin-tone-2" to "1F3FB",
        "skin-tone-3" to "1F3FC",
        "skin-tone-4" to "1F3FD",
        "skin-tone-5" to "1F3FE",
        "skin-tone-6" to "1F3FF"
    )
}
