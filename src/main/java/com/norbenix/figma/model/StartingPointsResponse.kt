package com.norbenix.figma.model

/**
 * The prototype's flows as the prototype viewer page reports them, and the one being played.
 */
data class StartingPointsResponse(
    val startingPoints: List<StartingPoint>?,
    val activeStartingPointNodeId: String?,
) {
    /**
     * One flow: [id] is the node id the flow starts from.
     */
    data class StartingPoint(
        val id: String,
        val name: String,
        val description: String,
    )
}
