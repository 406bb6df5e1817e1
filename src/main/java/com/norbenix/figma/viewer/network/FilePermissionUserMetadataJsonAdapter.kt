/*
 * Converts FilePermissionUserMetadata to and from a JSON object through Moshi, using only two
 * string delegates: one for the four required fields and one for the three nullable membership
 * fields. fromJson collects values into locals by option index, then checks the required ones
 * after the object ends. toJson writes all seven names in declaration order.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilePermissionUserMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilePermissionUserMetadata>() {
  /**
   * Option positions 0 to 6 must match the branch numbers in the when of fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id",
      "name",
      "orgUser",
      "guestOrgUser",
      "teamUser",
      "handle",
      "imgUrl",
    )

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * This delegate is looked up for the same String type as the non-null one; only the declared
   * nullability differs, and that decides whether fromJson checks the result.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orgUser")

  override fun toString(): String = "GeneratedJsonAdapter(FilePermissionUserMetadata)"

  override fun fromJson(reader: JsonReader): FilePermissionUserMetadata {
    var id: String? = null
    var name: String? = null
    var orgUser: String? = null
    var guestOrgUser: String? = null
    var teamUser: String? = null
    var handle: String? = null
    var imgUrl: String? = null
    reader.beginObject()
    // Unknown names take the -1 branch and are skipped along with their values, so extra fields do
    // not stop parsing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nonNullStringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }

        1 -> {
          name = nonNullStringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }

        // These nullable fields accept both a JSON null and an absent key, and leave null in
        // either case.
        2 -> orgUser = nullableStringAdapter.fromJson(reader)
        3 -> guestOrgUser = nullableStringAdapter.fromJson(reader)
        4 -> teamUser = nullableStringAdapter.fromJson(reader)
        5 -> {
          handle = nonNullStringAdapter.fromJson(reader)
          if (handle == null) {
            throw Util.unexpectedNull("handle", "handle", reader)
          }
        }

        6 -> {
          imgUrl = nonNullStringAdapter.fromJson(reader)
          if (imgUrl == null) {
            throw Util.unexpectedNull("imgUrl", "imgUrl", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"u1","name":"A","handle":"a"} passes the first three checks and throws
    // missingProperty for imgUrl.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (handle == null) {
      throw Util.missingProperty("handle", "handle", reader)
    }
    if (imgUrl == null) {
      throw Util.missingProperty("imgUrl", "imgUrl", reader)
    }
    return FilePermissionUserMetadata(
      id = id,
      name = name,
      orgUser = orgUser,
      guestOrgUser = guestOrgUser,
      teamUser = teamUser,
      handle = handle,
      imgUrl = imgUrl,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: FilePermissionUserMetadata?,
  ) {
    // A null value throws rather than writing JSON null; wrapping this adapter with nullSafe()
    // makes it accept null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nonNullStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nonNullStringAdapter.toJson(writer, value.name)
    writer.name("orgUser")
    nullableStringAdapter.toJson(writer, value.orgUser)
    writer.name("guestOrgUser")
    nullableStringAdapter.toJson(writer, value.guestOrgUser)
    writer.name("teamUser")
    nullableStringAdapter.toJson(writer, value.teamUser)
    writer.name("handle")
    nonNullStringAdapter.toJson(writer, value.handle)
    writer.name("imgUrl")
    nonNullStringAdapter.toJson(writer, value.imgUrl)
    writer.endObject()
  }
}
