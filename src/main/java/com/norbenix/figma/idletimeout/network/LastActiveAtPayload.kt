package com.norbenix.figma.idletimeout.network

/**
 * Marks the models that carry when a user was last active, such as [UserLastActiveAt].
 */
interface LastActiveAtPayload
