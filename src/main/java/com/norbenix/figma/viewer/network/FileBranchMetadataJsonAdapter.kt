/*
 * Reads and writes FileBranchMetadata as a JSON object, handing each field to a child adapter
 * fetched once from the given Moshi instance at construction. fromJson matches each key to an
 * index in a fixed options table, keeps values in nullable locals, skips unknown keys, and only
 * after the object closes checks that id, sourceFileName, sourceFileKey and hasActiveBranches were
 * all present. toJson writes all seven keys in one fixed order and passes the nullable fields to
 * their adapters even when they are null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ktlint")
internal class FileBranchMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<FileBranchMetadata>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson, for example "trashedAt" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceFileName", "trashedAt", "deletedAt",
      "sourceFileKey", "hasActiveBranches", "activeBranches")

  /**
   * One String adapter serves id, sourceFileName and sourceFileKey; the trailing name is only a
   * label for Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by trashedAt and deletedAt even though it is labelled with the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "trashedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasActiveBranches")

  /**
   * Built from a parameterized List type so that each element is decoded by the BranchIdentifier
   * adapter.
   */
  private val nullableListOfBranchIdentifierAdapter: JsonAdapter<List<BranchIdentifier>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BranchIdentifier::class.java),
      emptySet(), "activeBranches")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FileBranchMetadata").append(')') }

  override fun fromJson(reader: JsonReader): FileBranchMetadata {
    reader.beginObject()
    var id: String? = null
    var sourceFileName: String? = null
    var trashedAt: String? = null
    var deletedAt: String? = null
    var sourceFileKey: String? = null
    var hasActiveBranches: Boolean? = null
    var activeBranches: List<BranchIdentifier>? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once instead of later as a
        // missing property.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sourceFileName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceFileName", "sourceFileName", reader)
        // An absent key and a JSON null both leave trashedAt null, so the two cases cannot be told
        // apart afterwards.
        2 -> trashedAt = nullableStringAdapter.fromJson(reader)
        3 -> deletedAt = nullableStringAdapter.fromJson(reader)
        4 -> sourceFileKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceFileKey", "sourceFileKey", reader)
        5 -> hasActiveBranches = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasActiveBranches", "hasActiveBranches", reader)
        6 -> activeBranches = nullableListOfBranchIdentifierAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader stays lined up on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so {"id":"a"} fails on sourceFileName first.
    return FileBranchMetadata(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceFileName = sourceFileName ?: throw Util.missingProperty("sourceFileName",
            "sourceFileName", reader),
        trashedAt = trashedAt,
        deletedAt = deletedAt,
        sourceFileKey = sourceFileKey ?: throw Util.missingProperty("sourceFileKey",
            "sourceFileKey", reader),
        hasActiveBranches = hasActiveBranches ?: throw Util.missingProperty("hasActiveBranches",
            "hasActiveBranches", reader),
        activeBranches = activeBranches
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileBranchMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in this order whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sourceFileName")
    stringAdapter.toJson(writer, value_.sourceFileName)
    writer.name("trashedAt")
    nullableStringAdapter.toJson(writer, value_.trashedAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("sourceFileKey")
    stringAdapter.toJson(writer, value_.sourceFileKey)
    writer.name("hasActiveBranches")
    booleanAdapter.toJson(writer, value_.hasActiveBranches)
    writer.name("activeBranches")
    nullableListOfBranchIdentifierAdapter.toJson(writer, value_.activeBranches)
    writer.endObject()
  }
}
