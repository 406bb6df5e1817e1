package com.norbenix.figma.serverdrivenfeed.repo

/**
 * A sealed root for mutation inputs, so a when over its subclasses can be exhaustive without an
 * else branch.
 */
sealed class MutationInput
