package com.norbenix.figma.repospec.builder

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.datastore.SupportedStates

/**
 * [INPUT] Model of the input to the mutation
 * [OUTPUT] Model of the output from the mutation
 * [MODEL] Model of the object being mutated
 */
class MutationFields<INPUT, OUTPUT, MODEL>(
    val mutate: suspend (input : INPUT) -> FigmaApiController.ApiResult<OUTPUT>,
    val getModelFromState: (oldModel : MODEL, input : INPUT, sinatraCallState : SupportedStates.SinatraCallState<OUTPUT>) -> MODEL,
)
