package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.datastore.SupportedStates.SinatraCallState

/**
 * OUTPUT is contravariant, so this single SinatraCallState<Any?> is also a SinatraCallState of
 * every output type, nullable ones included.
 */
object Before: SinatraCallState<Any?>()
