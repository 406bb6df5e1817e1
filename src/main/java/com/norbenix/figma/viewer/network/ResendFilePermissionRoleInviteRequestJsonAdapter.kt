/*
 * Reads and writes ResendFilePermissionRoleInviteRequest, mapping resourceId and resourceType to
 * the keys resource_id_or_key and resource_type. fromJson matches keys against the options table,
 * keeps the values in local variables, and builds the request after the object closes. email may
 * be missing or null. The two resource fields must be present and non-null. toJson writes the
 * three keys in a fixed order.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResendFilePermissionRoleInviteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResendFilePermissionRoleInviteRequest>() {

    /**
     * These are the JSON keys, not the Kotlin names; their order sets the branch numbers in
     * fromJson.
     */
    private val options = JsonReader.Options.of("email", "resource_id_or_key", "resource_type")
    private val emailAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")
    /**
     * resourceId and resourceType share this non-null string adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resourceId")

    override fun fromJson(reader: JsonReader): ResendFilePermissionRoleInviteRequest {
        var email: String? = null
        var resourceId: String? = null
        var resourceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the table are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> email = emailAdapter.fromJson(reader)
                1 -> resourceId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId", "resource_id_or_key", reader)

                2 -> resourceType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceType", "resource_type", reader)
            }
        }
        reader.endObject()

        // If email never appears, it stays null; a missing resource field throws missingProperty
        // here.
        return ResendFilePermissionRoleInviteRequest(
            email = email,
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id_or_key", reader),
            resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resource_type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResendFilePermissionRoleInviteRequest?) {
        // A null value is rejected; writing null needs nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        // email is written even when it is null, through its nullable adapter.
        emailAdapter.toJson(writer, value_.email)
        writer.name("resource_id_or_key")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.name("resource_type")
        stringAdapter.toJson(writer, value_.resourceType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResendFilePermissionRoleInviteRequest)"
}
