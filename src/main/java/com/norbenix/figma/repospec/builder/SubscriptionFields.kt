/*
 * Holds the subscribe, unsubscribe and state-to-model functions that SubscriptionBuilder.build()
 * returns, with defaults already resolved.
 */
package com.norbenix.figma.repospec.builder

import com.norbenix.figma.repospec.datastore.SupportedStates.LGSubscriptionState
import kotlinx.coroutines.flow.Flow

class SubscriptionFields<INPUT, OUTPUT, MODEL>(
    val subscribe: (INPUT) -> Flow<OUTPUT>,
    val unsubscribe: (INPUT) -> Unit,
    val getModelFromState: (MODEL, INPUT, LGSubscriptionState<OUTPUT>) -> MODEL
)
