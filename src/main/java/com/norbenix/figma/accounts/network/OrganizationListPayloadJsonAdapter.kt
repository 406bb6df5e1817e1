/*
 * Converts OrganizationListPayload to and from JSON through Moshi using the keys orgs and
 * guestOrgs. Both fields go through one list-of-Organization adapter taken from the Moshi instance
 * at construction. Reading fills two locals key by key and builds the payload only after
 * endObject; writing emits both keys in a fixed order.
 */
package com.norbenix.figma.accounts.network

import com.norbenix.figma.model.Organization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrganizationListPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrganizationListPayload>() {
  /**
   * The order of names here fixes what selectName returns: 0 for orgs, 1 for guestOrgs, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orgs", "guestOrgs")

  private val nullableListOfOrganizationAdapter: JsonAdapter<List<Organization>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Organization::class.java),
      emptySet(), "orgs")

  override fun toString(): String = "GeneratedJsonAdapter(${"OrganizationListPayload"})"

  override fun fromJson(reader: JsonReader): OrganizationListPayload {
    // A key absent from the JSON leaves its field null in the result.
    var orgs: List<Organization>? = null
    var guestOrgs: List<Organization>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orgs = nullableListOfOrganizationAdapter.fromJson(reader)
        1 -> guestOrgs = nullableListOfOrganizationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so extra fields are
          // ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrganizationListPayload(
        orgs = orgs,
        guestOrgs = guestOrgs
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrganizationListPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orgs")
    nullableListOfOrganizationAdapter.toJson(writer, value_.orgs)
    writer.name("guestOrgs")
    nullableListOfOrganizationAdapter.toJson(writer, value_.guestOrgs)
    writer.endObject()
  }
}
