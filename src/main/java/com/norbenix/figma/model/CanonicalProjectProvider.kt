package com.norbenix.figma.model

/**
 * Interface for objects with a canonical project representation.
 */
interface CanonicalProjectProvider {
    /**
     * Lets callers get a Project without knowing the source type.
     */
    fun toProject(): Project
}
