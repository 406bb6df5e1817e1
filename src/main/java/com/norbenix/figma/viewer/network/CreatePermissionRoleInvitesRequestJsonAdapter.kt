/*
 * Serializes CreatePermissionRoleInvitesRequest using the snake_case keys declared on the data
 * class, such as "level" for permissionLevel and "resource_id_or_key" for resourceId. fromJson
 * reads the keys in any order into nullable locals. It then applies the class defaults to
 * initial_view and resource_type when they are absent, while emails, level and resource_id_or_key
 * must be present. toJson always writes all five keys, defaults included.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreatePermissionRoleInvitesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePermissionRoleInvitesRequest>() {
  /**
   * Positions 0 to 4 must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "initial_view",
      "resource_type",
      "emails",
      "level",
      "resource_id_or_key",
    )

  /**
   * Shared by the three String fields initialView, resourceType and resourceId.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "initialView",
    )

  private val emailsAdapter: JsonAdapter<List<String>> =
    moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "emails",
    )

  /**
   * Reads level as an Int, so a fractional or out-of-range number fails instead of being rounded.
   */
  private val permissionLevelAdapter: JsonAdapter<Int> =
    moshi.adapter<Int>(
      Int::class.java,
      emptySet(),
      "permissionLevel",
    )

  override fun toString(): String = "GeneratedJsonAdapter(CreatePermissionRoleInvitesRequest)"

  override fun fromJson(reader: JsonReader): CreatePermissionRoleInvitesRequest {
    var initialView: String? = null
    var resourceType: String? = null
    var emails: List<String>? = null
    var permissionLevel: Int? = null
    var resourceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A default covers only an absent key. An explicit "initial_view": null still throws here,
        // and so does a null resource_type.
        0 -> initialView = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "initialView",
          "initial_view",
          reader,
        )
        1 -> resourceType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "resourceType",
          "resource_type",
          reader,
        )
        2 -> emails = this.emailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "emails",
          "emails",
          reader,
        )
        3 -> permissionLevel = this.permissionLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "permissionLevel",
          "level",
          reader,
        )
        4 -> resourceId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "resourceId",
          "resource_id_or_key",
          reader,
        )
        else -> {
          // Unrecognized keys, including camelCase spellings such as "permissionLevel", are
          // skipped and do not fill a field.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"emails":["e"],"level":1,"resource_id_or_key":"k"} yields initialView "design" and
    // resourceType "file". Dropping "level" instead throws a missing-property error naming
    // permissionLevel and level.
    return CreatePermissionRoleInvitesRequest(
      initialView = initialView ?: "design",
      resourceType = resourceType ?: "file",
      emails = emails ?: throw Util.missingProperty("emails", "emails", reader),
      permissionLevel = permissionLevel ?: throw Util.missingProperty("permissionLevel", "level", reader),
      resourceId =
        resourceId
          ?: throw Util.missingProperty(
            "resourceId",
            "resource_id_or_key",
            reader,
          ),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: CreatePermissionRoleInvitesRequest?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Defaults are written out too, so a read-then-write round trip adds initial_view and
    // resource_type even when the input lacked them.
    writer.name("initial_view")
    this.stringAdapter.toJson(writer, value.initialView)
    writer.name("resource_type")
    this.stringAdapter.toJson(writer, value.resourceType)
    writer.name("emails")
    this.emailsAdapter.toJson(writer, value.emails)
    writer.name("level")
    this.permissionLevelAdapter.toJson(writer, value.permissionLevel)
    writer.name("resource_id_or_key")
    this.stringAdapter.toJson(writer, value.resourceId)
    writer.endObject()
  }
}
