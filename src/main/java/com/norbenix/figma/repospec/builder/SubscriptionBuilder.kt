/*
 * Collects the callbacks for one subscription as mutable properties, then build() freezes them
 * into a SubscriptionFields. The state mapper defaults to unwrapping an UpdateState payload into
 * the output mapper, which itself defaults to returning the old model unchanged.
 */
package com.norbenix.figma.repospec.builder

import com.norbenix.figma.repospec.datastore.SupportedStates.LGSubscriptionState
import com.norbenix.figma.repospec.datastore.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class SubscriptionBuilder<INPUT : Any, OUTPUT, MODEL : Any>(
    var subscribe: (INPUT) -> Flow<OUTPUT> = { emptyFlow() },
    var unsubscribe: (INPUT) -> Unit = { _ -> },
    var getModelFromOutput: ((MODEL, INPUT, OUTPUT) -> MODEL)? = null,
    var getModelFromState: (
        (MODEL, INPUT, LGSubscriptionState<OUTPUT>) -> MODEL
    )? = null
) {
    fun build(): SubscriptionFields<INPUT, OUTPUT, MODEL> {
        val getModelFromOutput: (MODEL, INPUT, OUTPUT) -> MODEL = getModelFromOutput ?: { oldModel, _, _ -> oldModel }
        val getModelFromState: (MODEL, INPUT, LGSubscriptionState<OUTPUT>) -> MODEL = getModelFromState ?: { oldModel, input, lgState ->
            when (lgState) {
                is UpdateState -> getModelFromOutput(oldModel, input, lgState.payload)
            }
        }
        return SubscriptionFields(
            subscribe = subscribe,
            unsubscribe = unsubscribe,
            getModelFromState = getModelFromState
        )
    }
}
