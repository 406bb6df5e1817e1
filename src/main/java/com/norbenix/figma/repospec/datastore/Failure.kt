package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.datastore.SupportedStates.SinatraCallState

/**
 * Call state of a query or mutation that failed. Like [Before], one instance serves every output
 * type.
 */
object Failure: SinatraCallState<Any?>()
