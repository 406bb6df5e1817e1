/*
 * Converts NotificationAction to and from a JSON object with the keys text, notification_action
 * and hide_after_action. Each field's value goes through its own adapter from Moshi, so text is
 * parsed by the HtmlText adapter as a nested object. fromJson collects the fields into nullable
 * locals in any key order and builds the object only if all three were set to non-null values.
 * toJson writes them in the same order as options.
 */
package com.norbenix.figma.feed.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import feedtypes.NotificationActionType

class NotificationActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "notification_action", "hide_after_action")

  private val textAdapter: JsonAdapter<HtmlText> = moshi.adapter(HtmlText::class.java, emptySet(),
      "text")

  private val notificationActionAdapter: JsonAdapter<NotificationActionType> =
      moshi.adapter(NotificationActionType::class.java, emptySet(), "notificationAction")

  /**
   * The adapter is looked up by the primitive boolean class, which matches the non-null Boolean
   * property.
   */
  private val hideAfterActionAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hideAfterAction")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationAction)"

  override fun fromJson(reader: JsonReader): NotificationAction {
    var text: HtmlText? = null
    var notificationAction: NotificationActionType? = null
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop.
    var hideAfterAction: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> notificationAction = notificationActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notificationAction", "notification_action", reader)
        2 -> hideAfterAction = hideAfterActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideAfterAction", "hide_after_action", reader)
      }
    }
    reader.endObject()
    // If hide_after_action is absent while the other two keys are present, construction throws
    // missingProperty for hideAfterAction.
    return NotificationAction(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        notificationAction = notificationAction ?:
            throw Util.missingProperty("notificationAction", "notification_action", reader),
        hideAfterAction = hideAfterAction ?:
            throw Util.missingProperty("hideAfterAction", "hide_after_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("notification_action")
    notificationActionAdapter.toJson(writer, value.notificationAction)
    writer.name("hide_after_action")
    hideAfterActionAdapter.toJson(writer, value.hideAfterAction)
    writer.endObject()
  }
}
