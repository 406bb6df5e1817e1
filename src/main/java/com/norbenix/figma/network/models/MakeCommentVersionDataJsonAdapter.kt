/*
 * Converts MakeCommentVersionData to and from a JSON object with four optional string keys through
 * Moshi. fromJson clears one mask bit per key it sees and calls the constructor directly only when
 * all four appeared. Otherwise it calls Kotlin's synthetic default-arguments constructor by
 * reflection, so absent properties take their null defaults. toJson writes the four keys in the
 * order of the options list.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeCommentVersionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MakeCommentVersionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "versionNumber",
      "title", "createdAt")

  /**
   * One adapter serves all four properties because each is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorCache: Constructor<MakeCommentVersionData>? = null

  public override fun fromJson(reader: JsonReader): MakeCommentVersionData {
    var id: String? = null
    var versionNumber: String? = null
    var title: String? = null
    var createdAt: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          versionNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low four bits are tracked. A lone title key clears bit 2 and leaves 0xfffffffb, so
    // the reflective path fills id, versionNumber and createdAt with null.
    return if (mask0 == 0xfffffff0.toInt()) {
      MakeCommentVersionData(
        id = id,
        versionNumber = versionNumber,
        title = title,
        createdAt = createdAt
      )
    } else {
      // Four String parameters, the int mask and the marker match the constructor Kotlin emits for
      // default arguments, and the lookup is stored in constructorCache for reuse.
      val localConstructor: Constructor<MakeCommentVersionData> = this.constructorCache ?:
          MakeCommentVersionData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      localConstructor.newInstance(
          id,
          versionNumber,
          title,
          createdAt,
          mask0,
      null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MakeCommentVersionData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("versionNumber")
    stringAdapter.toJson(writer, value_.versionNumber)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * 44 is 21 prefix characters plus 22 for the class name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MakeCommentVersionData").append(')') }
}
