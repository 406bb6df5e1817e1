/*
 * Converts NotificationAction to and from JSON with the keys "text", "notification_action" and
 * "hide_after_action". Each value goes to an adapter taken from the given Moshi, one each for
 * HtmlText, NotificationActionType and Boolean. fromJson fills three nullable locals in whatever
 * key order arrives and builds the object after endObject. All three keys are required and none
 * may be JSON null, while toJson always writes them in this fixed order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationActionJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text",
      "notification_action", "hide_after_action")

  private val htmlTextAdapter: JsonAdapter<HtmlText> = moshi.adapter(HtmlText::class.java,
      emptySet(), "text")

  private val notificationActionTypeAdapter: JsonAdapter<NotificationActionType> =
      moshi.adapter(NotificationActionType::class.java, emptySet(), "notificationAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideAfterAction")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationAction").append(')') }

  override fun fromJson(reader: JsonReader): NotificationAction {
    var text: HtmlText? = null
    var notificationAction: NotificationActionType? = null
    // Boolean? rather than Boolean so that a key not yet seen can be told apart from false.
    var hideAfterAction: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested object is consumed whole by the HtmlText adapter before the loop reads the
          // next key.
          text = htmlTextAdapter.fromJson(reader)
          if (text == null) {
              throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          notificationAction = notificationActionTypeAdapter.fromJson(reader)
          if (notificationAction == null) {
              throw Util.unexpectedNull("notificationAction", "notification_action",
                  reader)
          }
        }
        2 -> {
          hideAfterAction = booleanAdapter.fromJson(reader)
          if (hideAfterAction == null) {
              throw Util.unexpectedNull("hideAfterAction", "hide_after_action", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"text":{...},"notification_action":"reject"} without "hide_after_action"
    // throws missingProperty for hideAfterAction instead of defaulting to false.
    return NotificationAction(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        notificationAction =
            notificationAction ?: throw Util.missingProperty("notificationAction", "notification_action", reader),
        hideAfterAction =
            hideAfterAction ?: throw Util.missingProperty("hideAfterAction", "hide_after_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationAction?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    htmlTextAdapter.toJson(writer, value_.text)
    writer.name("notification_action")
    notificationActionTypeAdapter.toJson(writer, value_.notificationAction)
    writer.name("hide_after_action")
    booleanAdapter.toJson(writer, value_.hideAfterAction)
    writer.endObject()
  }
}
