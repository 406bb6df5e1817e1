package com.norbenix.figma.comments.carousel

/**
 * Orders (reaction id, reactions) pairs by the position of the reaction id in [orderById].
 */
class ReactionOrderComparator<T>(
    private val comparator: Comparator<Int?>,
    private val orderById: Map<Int, Int>
) : Comparator<T> {
    /**
     * Each item must be a Pair whose first is an Int, else a ClassCastException is thrown.
     */
    override fun compare(o1: T, o2: T): Int {
        val pair1 = o1 as Pair<*, *>
        val position1 = orderById[pair1.first as Int]

        val pair2 = o2 as Pair<*, *>
        val position2 = orderById[pair2.first as Int]

        // Ids missing from orderById compare as null.
        return comparator.compare(position1, position2)
    }


}
