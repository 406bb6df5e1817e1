/*
 * Parses and writes UserPlan with snake_case keys. The required plan_id and plan_type are checked
 * after the object ends. nested_folders_enabled is optional, and a bit mask records whether it
 * appeared. That mask decides between the plain constructor and a cached reflective call to the
 * Kotlin default-arguments constructor.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION_ERROR")
class UserPlanJsonAdapter(moshi: Moshi) : JsonAdapter<UserPlan>() {
  @Volatile
  private var constructorRef: Constructor<UserPlan>? = null

  override fun fromJson(reader: JsonReader): UserPlan {
    var planId: Long? = null
    var planType: String? = null
    var nestedFoldersEnabled: Boolean? = null
    // nestedFoldersEnabled is parameter 2, so its bit is 4; clearing that bit turns -1 into -5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // plan_id uses the primitive long adapter, so a JSON null there throws instead of yielding
        // null.
        0 -> planId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planId",
            "plan_id", reader)
        1 -> planType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planType",
            "plan_type", reader)
        2 -> {
          // Unlike the required fields, a JSON null here is accepted and still counts as present.
          nestedFoldersEnabled = booleanAdapter.fromJson(reader)
          // Clear the default-value bit for nestedFoldersEnabled
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -5) {
      return UserPlan(
          planId = planId ?: throw Util.missingProperty("planId", "plan_id", reader),
          planType = planType ?: throw Util.missingProperty("planType", "plan_type", reader),
          nestedFoldersEnabled = nestedFoldersEnabled
      )
    } else {
      // The lookup signature must match the synthetic constructor exactly: a primitive long, a
      // String, a boxed Boolean to fit the nullable type, the int mask, then the marker class.
      val localConstructor: Constructor<UserPlan> = this.constructorRef ?:
          UserPlan::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, {"plan_id":7,"plan_type":"pro"} leaves mask0 at -1, so the set bit 2 tells
      // the constructor to use the default for nestedFoldersEnabled.
      return localConstructor.newInstance(
          planId ?: throw Util.missingProperty("planId", "plan_id", reader),
          planType ?: throw Util.missingProperty("planType", "plan_type", reader),
          nestedFoldersEnabled,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserPlan?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_id")
    longAdapter.toJson(writer, value.planId)
    writer.name("plan_type")
    stringAdapter.toJson(writer, value.planType)
    // The flag is always named; a null value appears in the output only if the writer serializes
    // nulls.
    writer.name("nested_folders_enabled")
    booleanAdapter.toJson(writer, value.nestedFoldersEnabled)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserPlan)"

  private val options: JsonReader.Options = JsonReader.Options.of("plan_id", "plan_type",
      "nested_folders_enabled")

  private val longAdapter: JsonAdapter<kotlin.Long> =
      moshi.adapter<kotlin.Long>(kotlin.Long::class.javaPrimitiveType, emptySet(), "planId")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "planType")

  private val booleanAdapter: JsonAdapter<kotlin.Boolean?> =
      moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, emptySet(),
      "nestedFoldersEnabled")
}
