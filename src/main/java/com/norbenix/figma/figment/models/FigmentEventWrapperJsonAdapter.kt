/*
 * Converts FigmentEventWrapper to and from a JSON object with eight keys. Each value is handed to
 * an adapter that the supplied Moshi instance provides at construction. fromJson reads the keys in
 * any order into local nullable slots. It rejects an explicit null for every key except userId,
 * and it requires the other seven keys to be present. A bit mask records whether userId appeared:
 * if it did, the primary constructor is called directly; if not, the Kotlin defaults constructor
 * is found by reflection, cached in constructorRef and called instead. toJson writes all eight
 * keys in one fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantOverride")
public class FigmentEventWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentEventWrapper>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "context",
      "timestamp", "sentAt", "anonymousId", "userId", "nativeSessionId", "properties")

  /**
   * Shared by event, anonymousId and nativeSessionId, so one adapter lookup serves three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event")

  private val analyticsContextAdapter: JsonAdapter<FigmentAnalyticsContext> =
      moshi.adapter(FigmentAnalyticsContext::class.java, emptySet(), "context")

  /**
   * Serves both timestamp and sentAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  /**
   * The only nullable adapter, because userId is the sole key allowed to hold JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val eventAdapter: JsonAdapter<FigmentEvent> = moshi.adapter(FigmentEvent::class.java,
      emptySet(), "properties")

  /**
   * Filled on the first read that needs the defaults constructor. It is volatile so a value stored
   * by one thread is seen by others, but two first reads running at once may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FigmentEventWrapper>? = null

  /**
   * The capacity of 41 is exactly the result length: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FigmentEventWrapper").append(')') }

  override fun fromJson(reader: JsonReader): FigmentEventWrapper? {
    var event: String? = null
    var context: FigmentAnalyticsContext? = null
    var timestamp: Long? = null
    var sentAt: Long? = null
    var anonymousId: String? = null
    var userId: String? = null
    var nativeSessionId: String? = null
    var properties: FigmentEvent? = null
    // A set bit i means constructor parameter i was not supplied. Starting at -1 marks every
    // parameter absent, and only bit 5 (userId, the sixth parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options.
      when (reader.selectName(options)) {
        0 -> {
              event = stringAdapter.fromJson(reader)
              if (event == null) {
                  throw Util.unexpectedNull("event", "event", reader)
              }
          }
        1 -> {
              context = analyticsContextAdapter.fromJson(reader)
              if (context == null) {
                  throw Util.unexpectedNull("context", "context", reader)
              }

          }
        2 -> {
              timestamp = longAdapter.fromJson(reader)
              if (timestamp == null) {
                  throw Util.unexpectedNull("timestamp", "timestamp", reader)
              }
          }
        3 -> {
              sentAt = longAdapter.fromJson(reader)
              if (sentAt == null) {
                  throw Util.unexpectedNull("sentAt", "sentAt", reader)
              }
          }
        4 -> {
              anonymousId = stringAdapter.fromJson(reader)
              if (anonymousId == null) {
                  throw Util.unexpectedNull("anonymousId", "anonymousId", reader)
              }
          }
        5 -> {
            userId = nullableStringAdapter.fromJson(reader)
            // Clears bit 5 (value 32), so -1 becomes 0xffffffdf, which is -33. This happens even
            // when the value read is null, so an explicit null userId counts as supplied rather
            // than defaulted.
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        6 -> {
              nativeSessionId = stringAdapter.fromJson(reader)
              if (nativeSessionId == null) {
                  throw Util.unexpectedNull("nativeSessionId", "nativeSessionId", reader)
              }
          }
        7 -> {
              properties = eventAdapter.fromJson(reader)
              if (properties == null) {
                  throw Util.unexpectedNull("properties", "properties", reader)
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
    // The mask equals -33 only when userId appeared. The seven required values still pass through
    // missingProperty, which throws when a key never appeared.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FigmentEventWrapper(
          event = event ?: throw Util.missingProperty("event", "event", reader),
          context = context ?: throw Util.missingProperty("context", "context", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader),
          anonymousId = anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId",
              reader),
          nativeSessionId = nativeSessionId ?: throw Util.missingProperty("nativeSessionId",
              "nativeSessionId", reader),
          properties = properties ?: throw Util.missingProperty("properties", "properties",
              reader),
          userId = userId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          FigmentEventWrapper::class.java.getDeclaredConstructor(String::class.java,
          FigmentAnalyticsContext::class.java,
          java.lang.Long.TYPE,
          java.lang.Long.TYPE, String::class.java, String::class.java, String::class.java,
          FigmentEvent::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Arguments follow the declared parameter order, with userId sixth. A mask of -1 tells the
      // defaults constructor to replace userId with its default, and the trailing null fills the
      // marker parameter that sets this constructor's signature apart.
      return localConstructor.newInstance(
          event ?: throw Util.missingProperty("event", "event", reader),
          context ?: throw Util.missingProperty("context", "context", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader),
          anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId", reader),
          userId,
          nativeSessionId ?: throw Util.missingProperty("nativeSessionId", "nativeSessionId",
              reader),
          properties ?: throw Util.missingProperty("properties", "properties", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FigmentEventWrapper?) {
    // A null value is refused rather than written; to emit JSON null, wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.name("context")
    analyticsContextAdapter.toJson(writer, value.context)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("sentAt")
    longAdapter.toJson(writer, value.sentAt)
    writer.name("anonymousId")
    stringAdapter.toJson(writer, value.anonymousId)
    // userId goes through the nullable adapter, so a null value is accepted here while every other
    // key uses a non-null adapter.
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("nativeSessionId")
    stringAdapter.toJson(writer, value.nativeSessionId)
    writer.name("properties")
    eventAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
