package com.norbenix.figma.idletimeout.network

/**
 * Marks the models that carry a user's idle timeout settings, such as [TimeoutMetadata].
 */
interface IdleTimeoutPayload
