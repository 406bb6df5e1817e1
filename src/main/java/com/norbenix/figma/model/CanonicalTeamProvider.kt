package com.norbenix.figma.model

/**
 * Interface for objects with a canonical team representation.
 */
interface CanonicalTeamProvider {
    /**
     * Lets callers get a Team without knowing the source type.
     */
    fun toTeam(): Team
}
