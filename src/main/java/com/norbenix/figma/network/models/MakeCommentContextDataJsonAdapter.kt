/*
 * Converts MakeCommentContextData to and from a JSON object with nine optional keys through Moshi.
 * fromJson reads keys in any order and clears one bit in a mask for each key it sees. If every key
 * appeared, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * default-arguments constructor by reflection, so absent parameters take their declared defaults.
 * toJson writes the nine keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeCommentContextDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MakeCommentContextData>() {
  /**
   * Each name's position is the index selectName returns, so it must match the when branches and
   * the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chatMessageId",
      "fileSequenceNumber", "messageIndex", "sourceCodeHash", "versionName", "versionId", "routeUrl",
      "makeVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "messageIndex")

  private val makeVersionAdapter: JsonAdapter<MakeCommentVersionData?> =
      moshi.adapter(MakeCommentVersionData::class.java, emptySet(), "makeVersion")

  /**
   * Keeps the reflective constructor after its first lookup, so later decodes with missing keys
   * skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorCache: Constructor<MakeCommentContextData>? = null

  public override fun fromJson(reader: JsonReader): MakeCommentContextData {
    var id: String? = null
    var chatMessageId: String? = null
    var fileSequenceNumber: String? = null
    var messageIndex: Int? = null
    var sourceCodeHash: String? = null
    var versionName: String? = null
    var versionId: String? = null
    var routeUrl: String? = null
    var makeVersion: MakeCommentVersionData? = null
    // All bits start set, and reading a key clears its bit, from id at bit 0 to makeVersion at bit
    // 8, so a set bit marks an absent parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // The bit is cleared whatever the adapter returns, so an explicit null replaces the
          // default instead of falling back to it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chatMessageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fileSequenceNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          messageIndex = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sourceCodeHash = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          versionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          versionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          routeUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          makeVersion = makeVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all nine bits gives 0xfffffe00. JSON with only id and routeUrl leaves 0xffffff7e,
    // which fails this test and takes the reflective path.
    return if (mask0 == 0xfffffe00.toInt()) {
      MakeCommentContextData(
        id = id,
        chatMessageId = chatMessageId,
        fileSequenceNumber = fileSequenceNumber,
        messageIndex = messageIndex,
        sourceCodeHash = sourceCodeHash,
        versionName = versionName,
        versionId = versionId,
        routeUrl = routeUrl,
        makeVersion = makeVersion
      )
    } else {
      // Nine property types, then the int mask and the marker, form the signature Kotlin emits for
      // a constructor with defaults, and this list must stay in step with the properties.
      val localConstructor: Constructor<MakeCommentContextData> = this.constructorCache ?:
          MakeCommentContextData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java,
          MakeCommentVersionData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          id,
          chatMessageId,
          fileSequenceNumber,
          messageIndex,
          sourceCodeHash,
          versionName,
          versionId,
          routeUrl,
          makeVersion,
          mask0,
      null
      )
    }
  }

  /**
   * Calls the adapter for every key, null properties included; a null value_ itself throws, so
   * nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: MakeCommentContextData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("chatMessageId")
    stringAdapter.toJson(writer, value_.chatMessageId)
    writer.name("fileSequenceNumber")
    stringAdapter.toJson(writer, value_.fileSequenceNumber)
    writer.name("messageIndex")
    intAdapter.toJson(writer, value_.messageIndex)
    writer.name("sourceCodeHash")
    stringAdapter.toJson(writer, value_.sourceCodeHash)
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("versionId")
    stringAdapter.toJson(writer, value_.versionId)
    writer.name("routeUrl")
    stringAdapter.toJson(writer, value_.routeUrl)
    writer.name("makeVersion")
    makeVersionAdapter.toJson(writer, value_.makeVersion)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 characters of the prefix, 22 of the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MakeCommentContextData").append(')') }
}
