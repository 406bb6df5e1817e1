/*
 * Maps BackwardsCompatibleEvent to and from a JSON object whose event name sits under the key
 * event. fromJson reads each recognized key through a per-type adapter obtained from Moshi. It
 * delegates the context object to the context adapter and properties to a map adapter. Required
 * fields are checked only after the object closes. toJson writes all eight keys in a fixed order,
 * the two nullable ones included.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BackwardsCompatibleEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BackwardsCompatibleEvent>() {
  /**
   * Position in this list is the index selectName returns; index 0 is event, not name, because the
   * property is renamed in JSON.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "properties", "context",
      "timestamp", "sentAt", "userId", "anonymousId", "nativeSessionId")

  /**
   * Shared by the event name and anonymousId, both non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The parameterized Map<String, String> type makes Moshi supply a map adapter whose keys and
   * values both go through String conversion.
   */
  private val propertiesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "properties")

  private val contextAdapter: JsonAdapter<FigmentAnalyticsContext> =
      moshi.adapter(FigmentAnalyticsContext::class.java, emptySet(), "context")

  /**
   * Serves both timestamp and sentAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  public override fun fromJson(reader: JsonReader): BackwardsCompatibleEvent {
    var name: String? = null
    var properties: Map<String, String>? = null
    var context: FigmentAnalyticsContext? = null
    var timestamp: Long? = null
    var sentAt: Long? = null
    var userId: String? = null
    var anonymousId: String? = null
    var nativeSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the property name and the JSON key, so a null event value is reported
        // as property name at key event.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "event",
            reader)
        1 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        2 -> context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
            "context", reader)
        3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> sentAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt", "sentAt",
            reader)
        // userId and nativeSessionId accept JSON null and stay null when the key is absent, so
        // these two branches never throw.
        5 -> userId = nullableStringAdapter.fromJson(reader)
        6 -> anonymousId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymousId",
            "anonymousId", reader)
        7 -> nativeSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor order: with both context and timestamp missing,
    // the error names context.
    return BackwardsCompatibleEvent(
        name = name ?: throw Util.missingProperty("name", "event", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
        context = context ?: throw Util.missingProperty("context", "context", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader),
        userId = userId,
        anonymousId = anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId", reader),
        nativeSessionId = nativeSessionId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BackwardsCompatibleEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.name)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("sentAt")
    longAdapter.toJson(writer, value_.sentAt)
    writer.name("userId")
    // A null userId or nativeSessionId reaches the writer as null; the writer's serializeNulls
    // setting decides whether the key is kept.
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("anonymousId")
    stringAdapter.toJson(writer, value_.anonymousId)
    writer.name("nativeSessionId")
    nullableStringAdapter.toJson(writer, value_.nativeSessionId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BackwardsCompatibleEvent").append(')') }
}
