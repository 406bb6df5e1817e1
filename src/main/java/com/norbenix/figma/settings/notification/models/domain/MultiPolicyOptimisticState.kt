/*
 * Wraps one string, priorSelectedOption, which a multi-option policy can hold as its
 * optimisticState.
 */
package com.norbenix.figma.settings.notification.models.domain

data class MultiPolicyOptimisticState(
    val priorSelectedOption: String
)
