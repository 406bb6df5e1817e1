package com.norbenix.figma.comments.models

/**
 * Class representing styles that can be applied to specific text from a [CommentContent]'s message.
 *
 * @property shortName Short name that the comment content can be parsed into.
 */
enum class CommentContentTextStyle(
    val shortName: String,
) {
    /**
     * Short names must stay unique. [fromShortName] returns the first entry that matches, so a
     * later entry with a duplicate name could never be returned.
     */
    BOLD("b"),
    ITALIC("i"),
    STRIKETHROUGH("s"),
    UNORDERED_LIST("ul"),
    ORDERED_LIST("ol"),
    ;

    companion object {
        /**
         * Retrieve the enum class with a specified [shortName]. Note: [shortName] must match with the [shortName] of
         * one of the enum keys. Otherwise, this function will return null. *Must be case sensitive.*
         */
        fun fromShortName(shortName: String): CommentContentTextStyle? = values().find { it.shortName == shortName }
    }
}
