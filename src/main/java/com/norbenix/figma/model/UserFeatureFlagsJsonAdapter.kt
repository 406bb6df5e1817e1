/*
 * Reads and writes UserFeatureFlags as a one-key JSON object. fromJson keeps only
 * limited_plan_spaces_mobile and skips every other key. When that key is absent, the flag stays
 * null. toJson always writes the key, as JSON null when the flag is null.
 */
package com.norbenix.figma.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserFeatureFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<UserFeatureFlags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("limited_plan_spaces_mobile")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null reads as null instead of failing as a
   * primitive would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLimitedPlanSpacesEnabled")

  override fun toString(): String = "GeneratedJsonAdapter(UserFeatureFlags)"

  override fun fromJson(reader: JsonReader): UserFeatureFlags {
    var isLimitedPlanSpacesEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value wins.
        0 -> isLimitedPlanSpacesEnabled = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserFeatureFlags(
        isLimitedPlanSpacesEnabled = isLimitedPlanSpacesEnabled,
    )
  }

  override fun toJson(writer: JsonWriter, value: UserFeatureFlags?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limited_plan_spaces_mobile")
    booleanAdapter.toJson(writer, value.isLimitedPlanSpacesEnabled)
    writer.endObject()
  }
}
