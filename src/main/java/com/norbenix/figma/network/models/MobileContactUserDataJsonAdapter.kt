/*
 * Converts MobileContactUserData to and from JSON, mapping each key in the options list to a
 * constructor parameter. fromJson requires non-null id and handle, and clears one mask bit for
 * each of the four optional keys it finds. When all four appear, it calls the primary constructor.
 * Otherwise it uses the synthetic defaults constructor, looked up by reflection once and cached in
 * constructorRef, with the mask telling it which parameters to default. toJson writes all six
 * keys, sending the optional ones through the nullable adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Moshi-generated JSON adapter for MobileContactUserData. */
public class MobileContactUserDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileContactUserData>() {
  /**
   * Indices 0 to 5 follow this order and pick the branch in fromJson; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "handle", "email",
      "img_url", "es_score", "recent_user_action_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "elasticSearchScore")

  @Volatile
  private var constructorRef: Constructor<MobileContactUserData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MobileContactUserData").append(')') }

  override fun fromJson(reader: JsonReader): MobileContactUserData {
    var id: String? = null
    var handle: String? = null
    var email: String? = null
    var thumbnailUrl: String? = null
    var elasticSearchScore: Float? = null
    var recentUserActionTimestamp: String? = null
    // Bits 2 to 5 (0x4, 0x8, 0x10, 0x20) stand for email, thumbnailUrl, elasticSearchScore and
    // recentUserActionTimestamp; bits 0 and 1 are never cleared, since id and handle have no
    // defaults.
    var mask = 0xffff_ffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once; a key that never appears is caught after the loop by
          // missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> {
          handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle",
              "handle", reader)
        }
        2 -> {
          // An explicit JSON null still clears the bit, so the parsed null is passed instead of
          // the default.
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff_fffb.toInt()
        }
        3 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff_fff7.toInt()
        }
        4 -> {
          elasticSearchScore = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0xffff_ffef.toInt()
        }
        5 -> {
          recentUserActionTimestamp = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff_ffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip and continue
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is 0xffffffff with bits 2 to 5 cleared; JSON with only id and handle leaves
    // 0xffffffff and takes the reflective path.
    if (mask == 0xffff_ffc3.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be used
      return MobileContactUserData(
          id ?: throw Util.missingProperty("id", "id", reader),
          handle ?: throw Util.missingProperty("handle", "handle", reader),
          email,
          thumbnailUrl,
          elasticSearchScore,
          recentUserActionTimestamp
      )
    }
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // The parameter list must match the synthetic constructor: the six properties, with Float
      // boxed because it is nullable, then the Int mask and the marker.
      localConstructorRef =
          MobileContactUserData::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.Float::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.java,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
    }

    val result = localConstructorRef!!.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      handle ?: throw Util.missingProperty("handle", "handle", reader),
      email,
      thumbnailUrl,
      elasticSearchScore,
      recentUserActionTimestamp,
      mask,
      null
      )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MobileContactUserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("handle")
    stringAdapter.toJson(writer, value_.handle)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("es_score")
    nullableFloatAdapter.toJson(writer, value_.elasticSearchScore)
    writer.name("recent_user_action_date")
    nullableStringAdapter.toJson(writer, value_.recentUserActionTimestamp)
    writer.endObject()
  }
}
