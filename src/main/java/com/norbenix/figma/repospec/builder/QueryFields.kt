package com.norbenix.figma.repospec.builder

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.datastore.SupportedStates

/**
 * [INPUT] Model of the input to the Query
 * [OUTPUT] Model of the output from the Query
 * [MODEL] Model of the object being queried
 */
class QueryFields<INPUT, OUTPUT, MODEL>(
    val query: suspend (input : INPUT) -> FigmaApiController.ApiResult<OUTPUT>,
    val getModelFromState: (oldModel : MODEL, input : INPUT, sinatraCallState : SupportedStates.SinatraCallState<OUTPUT>) -> MODEL,
)
