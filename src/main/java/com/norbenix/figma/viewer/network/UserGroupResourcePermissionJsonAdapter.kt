/*
 * Converts a UserGroupResourcePermission to and from a JSON object with three required keys: "id",
 * "permission" and "userGroup". The nested "userGroup" object is handed whole to the
 * UserGroupPublicInfo adapter that Moshi supplies, so that adapter's own rules apply inside it.
 * Reading fills nullable locals as keys arrive in any order, then checks all three once the object
 * is closed. Writing always emits the three keys in a fixed order.
 */
package com.norbenix.figma.viewer.network

import com.norbenix.figma.network.models.UserGroupPublicInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserGroupResourcePermissionJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserGroupResourcePermission>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "permission", "userGroup")

  /**
   * Both "id" and "permission" share this one String delegate. The "id" given to the lookup names
   * a field but does not limit the delegate to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val userGroupAdapter: JsonAdapter<UserGroupPublicInfo> =
      moshi.adapter(UserGroupPublicInfo::class.java, emptySet(), "userGroup")

  override fun fromJson(reader: JsonReader): UserGroupResourcePermission {
    var id: String? = null
    var permission: String? = null
    var userGroup: UserGroupPublicInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> permission = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("permission", "permission", reader)
        2 -> userGroup = this.userGroupAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userGroup", "userGroup", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run in declaration order, so an object lacking both "id" and "permission"
    // reports "id".
    return UserGroupResourcePermission(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        userGroup = userGroup ?: throw Util.missingProperty("userGroup", "userGroup", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserGroupResourcePermission?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("permission")
    this.stringAdapter.toJson(writer, value.permission)
    writer.name("userGroup")
    this.userGroupAdapter.toJson(writer, value.userGroup)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserGroupResourcePermission").append(')')
    }
}
