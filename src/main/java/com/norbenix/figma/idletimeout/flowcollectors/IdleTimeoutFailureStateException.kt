/*
 * Declares an exception with a fixed message about a retry-exhausted failure state.
 */
package com.norbenix.figma.idletimeout.flowcollectors

class IdleTimeoutFailureStateException : Exception(
    "IdleTimeoutStateGraph is stuck in FailureState after exceeding maximum retries.",
)
