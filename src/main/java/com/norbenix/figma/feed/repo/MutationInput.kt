/*
 * Sealed base, so its direct subclasses must share this package and module.
 */
package com.norbenix.figma.feed.repo

sealed class MutationInput
