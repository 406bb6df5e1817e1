/*
 * Sealed base, so a `when` over its direct subclasses can be exhaustive.
 */
package com.norbenix.figma.feed.repo

sealed class QueryInput
