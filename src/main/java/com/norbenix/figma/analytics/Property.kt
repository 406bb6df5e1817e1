/*
 * Names the analytics property keys; Event.properties sends each entry's exact name, so renaming
 * an entry changes the key sent.
 */
package com.norbenix.figma.analytics

@Suppress("EnumEntryName", "EnumNaming")
enum class Property {
  comment_thread_id,
  errorCode,
  errorDescription,
  file_key,
  frameAvailable,
  nodeId,
  orgId,
  projectId,
  source,
  state,
  type,
  url,
  file_type,
  tracking_session_id,
  web_locale,
  device_locale,
  notification_id
}
