package com.norbenix.figma.emoji.models

import com.squareup.moshi.JsonClass

/**
 * Representation of a single emoji's different forms.
 *
 * @property hex         The hex representation of the emoji, as, for instance, "1f4bc" for
 *   a briefcase.
 * @property unicode     A string representing the unicode character associated with the
 *   emoji.
 */
@JsonClass(generateAdapter = true)
public data class EmojiShortCodeRepresentation(
    public val hex: String,
    public val unicode: String,
)
