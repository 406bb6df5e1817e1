package com.norbenix.figma.model

/**
 * Interface for objects with a canonical team summary representation.
 */
interface CanonicalTeamSummaryProvider {
    /**
     * Lets callers get a TeamSummary without knowing the source type.
     */
    fun toTeamSummary(): TeamSummary
}
