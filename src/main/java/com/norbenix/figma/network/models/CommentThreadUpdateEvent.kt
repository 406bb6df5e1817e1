package com.norbenix.figma.network.models

/**
 * Represents the events we receive when a change happens to a CommentThread.
 * @see CommentThreadData
 */
sealed class CommentThreadUpdateEvent {
  /**
   * Event representing the latest data for a comment that has changed.
   * @param threadData new data for the comment involved.
   */
  data class CommentThreadUpdated(val threadData: CommentThreadData) : CommentThreadUpdateEvent()

  /**
   * Event representing something went wrong retrieving the requested thread.
   * @param reason why the thread couldn't be retrieved.
   */
  data class CouldNotRetrieveThread(
    val reason: CommentThreadLookupStatus,
  ) : CommentThreadUpdateEvent()
}
