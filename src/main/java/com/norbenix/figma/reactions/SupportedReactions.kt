package com.norbenix.figma.reactions

import com.norbenix.figma.R

/**
 * A list of supported reactions in Figma and their data
 */
object SupportedReactions {
    /**
     * Reaction enum defining a Reaction
     */
    enum class Reaction(val emoji: String, val id: Int, val drawable: Int) {
        REACTION_PLUS_ONE(":heavy_plus_sign:", R.id.reaction_plus_one, R.drawable.ic_reaction_plus_one),
        REACTION_THUMBS_UP(":+1:", R.id.reaction_thumbs_up, R.drawable.ic_reaction_thumbs_up),
        REACTION_THUMBS_DOWN(":-1:", R.id.reaction_thumbs_down, R.drawable.ic_reaction_thumbs_down),
        REACTION_EYES(":eyes:", R.id.reaction_eyes, R.drawable.ic_reaction_eyes),
        REACTION_HEART(":heart_eyes:", R.id.reaction_heart, R.drawable.ic_reaction_heart),
        REACTION_JOY(":joy:", R.id.reaction_joy, R.drawable.ic_reaction_joy),
        REACTION_FIRE(":fire:", R.id.reaction_fire, R.drawable.ic_reaction_fire),
        /**
         * Fallback for emoji that match no other entry.
         */
        REACTION_UNKNOWN("", R.id.reaction_unknown, R.drawable.ic_reaction_unknown)
    }

    /**
     * Get the Reaction enum class based on the emoji
     */
    fun convertFromEmojiToReaction(emoji: String): Reaction {
        // Scans in declaration order and returns the first match, so emoji strings should stay
        // unique.
        for (reaction: Reaction in Reaction.values()) {
            if (reaction.emoji == emoji) return reaction
        }

        return Reaction.REACTION_UNKNOWN
    }

    /**
     * Get all supported reactions
     */
    fun values(): List<Reaction> {
        // The fallback is left out, so only the seven named reactions are returned.
        return Reaction.values().filter { it != Reaction.REACTION_UNKNOWN }
    }

    /**
     * Get the ids of all reactions, including the unknown one
     */
    fun ids(): List<Int> {
        // Unlike values(), this keeps the fallback's id.
        return Reaction.values().map { it.id }
    }
}
