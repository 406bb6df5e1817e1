/*
 * Converts UserNotificationsBellPayload to and from a JSON object with the keys "current_org_id"
 * and "bell". fromJson reads the keys in any order and skips unknown ones. It records in a bit
 * mask whether "bell" was seen, and that mask decides between calling the constructor directly and
 * calling, through a cached reflective lookup, the constructor that fills in defaults. toJson
 * writes both keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserNotificationsBellPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserNotificationsBellPayload>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserNotificationsBellPayload").append(')')
  }

  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list would swap which field a key is read into.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_org_id", "bell")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "currentOrgId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
      "keepNotificationBell")

  @Volatile
  private var constructorRef: Constructor<UserNotificationsBellPayload>? = null

  override fun fromJson(reader: JsonReader): UserNotificationsBellPayload {
    var currentOrgId: String? = null
    // false is only a placeholder: when "bell" is absent, bit 1 of the mask stays set and the
    // defaults constructor ignores this value.
    var keepNotificationBell: Boolean? = false
    // Every bit starts set, and a set bit tells the defaults constructor to use that parameter's
    // default. Only bit 1, for keepNotificationBell, is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> currentOrgId = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null for "bell" throws here instead of falling back to the default.
          keepNotificationBell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepNotificationBell",
              "bell", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is 0xfffffffd (-3), so this branch runs exactly when "bell" was
    // present, e.g. {"bell":true} but not {"current_org_id":"a"}.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserNotificationsBellPayload(
        currentOrgId = currentOrgId,
        keepNotificationBell = keepNotificationBell!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserNotificationsBellPayload> =
          this.constructorRef ?:
          UserNotificationsBellPayload::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in after the real arguments, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
        currentOrgId,
        keepNotificationBell,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationsBellPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_org_id")
    nullableStringAdapter.toJson(writer, value_.currentOrgId)
    writer.name("bell")
    booleanAdapter.toJson(writer, value_.keepNotificationBell)
    writer.endObject()
  }
}
