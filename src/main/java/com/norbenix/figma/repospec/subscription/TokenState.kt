/*
 * Declares three states, PENDING, SUCCESS and CANCELLED, in this order.
 */
package com.norbenix.figma.repospec.subscription

enum class TokenState {
    PENDING,
    SUCCESS,
    CANCELLED,
}
