/*
 * Converts ActionSet to and from a JSON object. fromJson scans the object once and decodes each
 * matched value into a nullable local through one shared NotificationAction adapter. It then
 * requires both locals to be set. toJson writes the two keys in a fixed order through the same
 * adapter.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionSetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionSet>() {

  /**
   * The position of each name is the index that selectName returns, so 0 means primary_action and
   * 1 means secondary_action, and the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "primary_action", "secondary_action"
  )

  private val notificationActionAdapter: JsonAdapter<NotificationAction> =
    moshi.adapter(NotificationAction::class.java, emptySet(), "primaryAction")

  override fun fromJson(reader: JsonReader): ActionSet {
    var primaryAction: NotificationAction? = null
    var secondaryAction: NotificationAction? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once. If a key repeats, the later value overwrites the
        // earlier one.
        0 -> primaryAction = notificationActionAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("primaryAction", "primary_action", reader)
        1 -> secondaryAction = notificationActionAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("secondaryAction", "secondary_action", reader)
        -1 -> {
          // Unrecognised keys are consumed with their values and ignored, so extra fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null and is reported as a missing property, which
    // is a separate error from the explicit-null one above.
    return ActionSet(
      primaryAction ?: throw Util.missingProperty("primaryAction", "primary_action", reader),
      secondaryAction ?: throw Util.missingProperty("secondaryAction", "secondary_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primary_action")
    notificationActionAdapter.toJson(writer, value_.primaryAction)
    writer.name("secondary_action")
    notificationActionAdapter.toJson(writer, value_.secondaryAction)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of the built string: 20 + 1 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter").append('(').append("ActionSet").append(')')
  }
}
