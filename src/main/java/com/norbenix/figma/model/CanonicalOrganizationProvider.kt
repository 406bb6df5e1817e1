package com.norbenix.figma.model

/**
 * Interface for objects with a canonical organization representation.
 */
interface CanonicalOrganizationProvider {
    /**
     * Lets callers get an Organization without knowing the source type.
     */
    fun toOrganization(): Organization
}
