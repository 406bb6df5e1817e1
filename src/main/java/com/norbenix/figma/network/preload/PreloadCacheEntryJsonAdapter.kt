/*
 * Converts PreloadCacheEntry to and from a JSON object with Moshi. fromJson reads fields in any
 * order into nullable locals and tracks in a bitmask whether the defaulted name was seen. It then
 * builds the entry either directly or through the Kotlin defaults constructor, which is found by
 * reflection once and cached. toJson writes all seven fields in a fixed order.
 */
package com.norbenix.figma.network.preload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NoNameShadowing", "unused", "DEPRECATION")
internal class PreloadCacheEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PreloadCacheEntry>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches in fromJson; -1 means no match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "hash", "status",
      "mimeType", "encoding", "headers")

  /**
   * One String adapter serves name, url, hash, mimeType and encoding.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val headersAdapter: JsonAdapter<Map<String, String>> = 
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "headers")

  @Volatile
  private var constructorRef: Constructor<PreloadCacheEntry>? = null


  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PreloadCacheEntry").append(')') 
  }

  @Suppress("UNCHECKED_CAST", "LocalVariableName", "LongMethod")
  override fun fromJson(reader: JsonReader): PreloadCacheEntry {
    var name: String? = null
    var url: String? = null
    var hash: String? = null
    var status: Int? = null
    var mimeType: String? = null
    var encoding: String? = null
    var headers: Map<String, String>? = null
    // Bit 0 stands for name, the only parameter with a default; all bits start set, and clearing
    // bit 0 marks name as read. With name present the mask ends as 0xfffffffe (-2), and without it
    // as -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for any field throws instead of storing null; a repeated key overwrites the
        // earlier value.
        1 -> url = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("url", "url", reader)
        2 -> hash = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hash", "hash", reader)
        3 -> status = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        4 -> mimeType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mimeType", "mimeType", reader)
        5 -> encoding = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encoding", "encoding", reader)
        6 -> headers = headersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headers", "headers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only when name was read, which makes the cast below non-null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PreloadCacheEntry(
        name = name as String,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        encoding = encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
        headers = headers ?: throw Util.missingProperty("headers", "headers", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<PreloadCacheEntry> = this.constructorRef ?:
          PreloadCacheEntry::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The set bit 0 in mask0 makes the constructor ignore the null name and use "Unknown";
      // missing required fields still throw before the call.
      return localConstructor.newInstance(
        name,
        url ?: throw Util.missingProperty("url", "url", reader),
        hash ?: throw Util.missingProperty("hash", "hash", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
        headers ?: throw Util.missingProperty("headers", "headers", reader),
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PreloadCacheEntry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // name is always written, even when it holds the default, so a round trip keeps it.
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("hash")
    stringAdapter.toJson(writer, value.hash)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value.mimeType)
    writer.name("encoding")
    stringAdapter.toJson(writer, value.encoding)
    writer.name("headers")
    headersAdapter.toJson(writer, value.headers)
    writer.endObject()
  }
}
