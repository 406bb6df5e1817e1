package com.norbenix.figma.repospec.api

/**
 * mutate returns nothing, so callers get no result from the call.
 */
interface MutationController<INPUT> {

    /**
     * Initiates the mutation for the given input
     */
    fun mutate(input : INPUT)

    fun destroy()

}
