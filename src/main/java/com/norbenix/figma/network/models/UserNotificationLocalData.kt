package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Local data payload of a user notification; all fields but userId may be absent.
 *
 * @param thumbnail_url thumbnail for the comments file
 * @param from actor of notification
 * @param fileKey fileKey of comments file
 * @param openUrl link to open on client
 * @param comment comment object if notification is comment related
 * @param userId userId of recipient in notification
 * @param commentReactionId comment reaction id if notification is reaction related
 */
@JsonClass(generateAdapter = true)
data class UserNotificationLocalData(
  val thumbnail_url: String?,
  val from: UserNotificationUserData?,
  @Json(name = "file_key")
  val fileKey: String?,
  @Json(name = "open_url")
  val openUrl: String?,
  val comment: UserNotificationComment?,
  @Json(name = "user_id")
  val userId: String,
  @Json(name = "comment_reaction_id")
  val commentReactionId: String?,
)
