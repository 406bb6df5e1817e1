package com.norbenix.figma.model

/**
 * Interface for objects with a canonical mirror update representation.
 */
interface CanonicalMirrorUpdateProvider {
    /**
     * The resulting MirrorUpdate builds its URL from fileKey and nodeId.
     */
    fun toMirrorUpdate(): MirrorUpdate?
}
