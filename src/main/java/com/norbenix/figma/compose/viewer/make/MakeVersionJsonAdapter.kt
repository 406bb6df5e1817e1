/*
 * Converts MakeVersion to and from JSON objects through Moshi. fromJson matches each key against a
 * fixed name table and reads values with delegate adapters taken from the Moshi instance at
 * construction. It also records in a bitmask which of the three nullable fields appeared. After
 * the object closes, it builds the result with the plain constructor when all three appeared, and
 * otherwise with a reflected defaults constructor cached in constructorRef. toJson writes all
 * seven properties in declaration order.
 */
package com.norbenix.figma.compose.viewer.make

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeVersionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MakeVersion>() {
  /**
   * Cached reflective defaults constructor; volatile so a lookup made on one thread is visible to
   * others, and concurrent first calls at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MakeVersion>? = null

  /**
   * The index order here is what selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "versionNumber",
      "sequenceNumber", "title", "codeSnapshotKey", "createdAt", "favorited")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "versionNumber")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sequenceNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "favorited")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MakeVersion").append(')') }

  public override fun fromJson(reader: JsonReader): MakeVersion {
    var id: String? = null
    var versionNumber: Int? = null
    var sequenceNumber: String? = null
    var title: String? = null
    var codeSnapshotKey: String? = null
    var createdAt: String? = null
    var favorited: Boolean? = null
    // Starts with every bit set; bits 2, 3 and 4 stand for sequenceNumber, title and
    // codeSnapshotKey and are cleared when those keys are read, even when the value is JSON null.
    var mask0: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Required fields throw on an explicit JSON null here; an absent key is only caught after
        // endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> versionNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionNumber",
            "versionNumber", reader)
        2 -> {
          sequenceNumber = nullableStringAdapter.fromJson(reader)
          // Clears bit 2; title and codeSnapshotKey below clear bits 3 and 4 the same way.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          codeSnapshotKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        6 -> favorited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorited",
            "favorited", reader)
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared. Example: if only title was read, mask0 is
    // 0xfffffff7, so this test fails and bits 2 and 4 stay set, telling the defaults constructor
    // to fill sequenceNumber and codeSnapshotKey with their declared defaults.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters default value are present: invoke the constructor directly
      return MakeVersion(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        versionNumber = versionNumber ?: throw Util.missingProperty("versionNumber",
            "versionNumber", reader),
        sequenceNumber = sequenceNumber,
        title = title,
        codeSnapshotKey = codeSnapshotKey,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
            reader),
        favorited = favorited ?: throw Util.missingProperty("favorited", "favorited",
            reader)
      )
    } else {
      // At least one parameter is absent: invoke the defaults constructor
      val localConstructor: Constructor<MakeVersion> = this.constructorRef
          ?: MakeVersion::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Arguments follow the synthetic Kotlin signature: the seven properties, then the mask, then
      // the marker slot, which takes null.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        versionNumber ?: throw Util.missingProperty("versionNumber", "versionNumber", reader),
        sequenceNumber,
        title,
        codeSnapshotKey,
        createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        favorited ?: throw Util.missingProperty("favorited", "favorited", reader),
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MakeVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, nullable ones included; whether a null value is kept in the
    // output is left to the writer's null setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("versionNumber")
    intAdapter.toJson(writer, value_.versionNumber)
    writer.name("sequenceNumber")
    nullableStringAdapter.toJson(writer, value_.sequenceNumber)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("codeSnapshotKey")
    nullableStringAdapter.toJson(writer, value_.codeSnapshotKey)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("favorited")
    booleanAdapter.toJson(writer, value_.favorited)
    writer.endObject()
  }
}
