package com.norbenix.figma.util.list

/**
 * Check if this [List] contains all of its' items in the same relative order as they appear in [originalList]
 *
 * @param originalList list to check against
 */
fun <T> List<T>.appearsInSameOrderAs(originalList: List<T>): Boolean {
    // indexOf gives the first match, so repeated items map to one index and fail the strict order
    // check.
    val indicesOfOriginalList = map { originalList.indexOf(it) }
    if (indicesOfOriginalList.any { it < 0 }) return false

    // An empty list has no pairs and passes.
    return indicesOfOriginalList.inAscendingOrder()
}

/**
 * Check if this [List] is ordered in ascending order
 */
fun <T : Comparable<T>> List<T>.inAscendingOrder(): Boolean = asSequence().zipWithNext { a, b -> a < b }.all { it }
