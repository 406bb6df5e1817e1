/*
 * Converts RedeemResponseData to and from a JSON object whose only key, workspace, is required and
 * handled by Moshi's WorkspaceData adapter. fromJson skips unknown keys, throws on a null
 * workspace and throws again if the key never appeared.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RedeemResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workspace")

  private val workspaceAdapter: JsonAdapter<WorkspaceData> =
      moshi.adapter(WorkspaceData::class.java, emptySet(), "workspace")

  public override fun fromJson(reader: JsonReader): RedeemResponseData {
    var workspace: WorkspaceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> workspace = workspaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspace",
            "workspace", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object reaches this point with workspace still null and fails with missingProperty.
    return RedeemResponseData(
        workspace = workspace ?: throw Util.missingProperty("workspace", "workspace", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RedeemResponseData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workspace")
    workspaceAdapter.toJson(writer, value_.workspace)
    writer.endObject()
  }

  /**
   * 40 is 21 prefix characters plus 18 for the class name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RedeemResponseData").append(')') }
}
