package com.norbenix.figma.serverdrivenfeed.repo

/**
 * A sealed root for query inputs, so a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class QueryInput
