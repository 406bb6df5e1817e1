package com.norbenix.figma.comments.models

import com.norbenix.figma.repospec.api.ModelBuilder
import okhttp3.internal.toImmutableList
import okhttp3.internal.toImmutableMap
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Collection of CommentThreads.
 *
 * Every repository method that produces a CommentThreadCollection must adhere to the following invariants:
 *  - Every CommentThread in [threadMap] must be present in [threadOrder]
 *  - Every string in [threadOrder] must be a key in [threadMap]
 */
data class CommentThreadCollection(
  val threadOrder: List<String>,

  val threadMap: Map<String, CommentThread>,

  // thread ids pending deletion, hidden from the viewer
  val deletedThreads: Set<String>
) {
  /**
   * Callers must add each thread id to both threadOrder and threadMap; build() checks neither
   * invariant.
   */
  class Builder : ModelBuilder<CommentThreadCollection> {
    val threadOrder = ArrayList<String>()

    val threadMap = HashMap<String, CommentThread>()
    val deletedThreads = HashSet<String>()

    /**
     * deletedThreads is copied by toSet, so later changes to the builder's set do not reach the
     * built collection.
     */
    override fun build() = CommentThreadCollection(
      threadOrder = threadOrder.toImmutableList(),
      threadMap = threadMap.toImmutableMap(),
      deletedThreads = deletedThreads.toSet()
    )
  }
}
