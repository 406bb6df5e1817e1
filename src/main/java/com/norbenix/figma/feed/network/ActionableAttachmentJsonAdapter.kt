/*
 * Converts ActionableAttachment to and from JSON through two delegate adapters, one for the body
 * and one for the ActionSet. Reading collects both values into nullable locals and then requires
 * both to be present. Writing always emits body first and then actions.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionableAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionableAttachment>() {

  /**
   * Index 0 is body and index 1 is actions, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "actions")

  /**
   * The interface type is requested, so the concrete body class is chosen by whatever adapter the
   * Moshi instance holds for AttachmentBody, not here.
   */
  private val bodyAdapter: JsonAdapter<AttachmentBody> =
    moshi.adapter(AttachmentBody::class.java, emptySet(), "body")
  private val actionsAdapter: JsonAdapter<ActionSet> =
    moshi.adapter(ActionSet::class.java, emptySet(), "actions")

  override fun fromJson(reader: JsonReader): ActionableAttachment {
    var body: AttachmentBody? = null
    var actions: ActionSet? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = bodyAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("body", "body", reader)

        1 -> actions = actionsAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("actions", "actions", reader)

        -1 -> {
          // Any other key is skipped along with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, an object with only a body key fails here with a missing-property error for
    // actions.
    return ActionableAttachment(
      body ?: throw Util.missingProperty("body", "body", reader),
      actions ?: throw Util.missingProperty("actions", "actions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionableAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }

  /**
   * 42 is the length of the built string: 20 + 1 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter").append('(').append("ActionableAttachment").append(')')
  }
}
