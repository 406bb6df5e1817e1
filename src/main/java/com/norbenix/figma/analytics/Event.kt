/*
 * Lists the analytics events with their sent names and, for each event, the properties it may
 * carry. properties() builds a Segment Properties map keyed by each Property's enum name, keeping
 * only allowed pairs and logging the rest as errors instead of throwing. An event declared with no
 * properties therefore sends an empty map whatever the caller passes.
 */
package com.norbenix.figma.analytics

import android.util.Log
import com.norbenix.figma.analytics.Property.comment_thread_id
import com.norbenix.figma.analytics.Property.device_locale
import com.norbenix.figma.analytics.Property.file_key
import com.norbenix.figma.analytics.Property.file_type
import com.norbenix.figma.analytics.Property.notification_id
import com.norbenix.figma.analytics.Property.source
import com.norbenix.figma.analytics.Property.tracking_session_id
import com.norbenix.figma.analytics.Property.url
import com.norbenix.figma.analytics.Property.web_locale
import com.segment.analytics.Properties

/**
 * allowedProperties is a vararg, so each entry lists its permitted keys inline after the event
 * name.
 */
enum class Event(val eventName: String, private vararg val allowedProperties: Property) {
  ActivityFeedViewed("activity_feed_viewed"),

  CommentThreadRead("comment_thread_read", comment_thread_id),

  SignIn("sign_in"),

  SignUp("sign_up"),

  LogOut("sign_out"),

  FileOpened("file_opened", file_key, source),

  FileClosed("file_closed", file_key, tracking_session_id),

  PrototypeOpened("prototype_opened", file_key, source),

  PrototypeClosed("prototype_closed", file_key, tracking_session_id),

  MirrorOpened("mirror_opened", file_key, source),

  MirrorClosed("mirror_closed", file_key, tracking_session_id),

  SetFavoriteProject("set_favorite_project"),

  WorkspaceChanged("workspace_changed"),

  FileShared("file_shared", file_type),

  ProjectShared("project_shared"),

  PrototypeShared("prototype_shared"),

  PushNotificationClicked("push_notification_clicked", notification_id),

  DeepLinkOpened("deep_link_opened", url),

  FileViewerTerminated("file_viewer_terminated", file_key, tracking_session_id),

  PrototypeViewerTerminated("prototype_viewer_terminated", file_key, tracking_session_id),

  ReviewPromptAttempted("review_prompt_attempted"),

  MirrorViewerTerminated("mirror_viewer_terminated", file_key, tracking_session_id),

  Authenticated("authenticated", web_locale, device_locale);

  fun properties(vararg properties: Pair<Property, String>): Properties {
    val props = Properties()
    // For FileOpened given file_key to "abc" and url to "x", only file_key=abc is put; url is
    // logged and dropped. A repeated allowed property overwrites the earlier value.
    properties.forEach { (prop, value) ->
      if (allowedProperties.contains(prop)) {
        props.put(prop.name, value)
      } else {
        Log.e(Properties::class.java.simpleName, "Property ${prop.name} not allowed in $name screen.")
      }
    }
    return props
  }
}
