package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Implements JsonAdapter using Moshi's `@JsonClass` codegen processor. **DO NOT EDIT, this
 * class has been auto-generated.**
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class ViewerFilePageListMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ViewerFilePageListMetadata>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("fileKey", "fileName", "pages", "currentPageId", "editorType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  private val listOfPageAdapter: JsonAdapter<List<Page>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(),
      "pages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currentPageId")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ViewerFilePageListMetadata").append(')') }

  override fun fromJson(reader: JsonReader): ViewerFilePageListMetadata {
    var fileKey: String? = null
    var fileName: String? = null
    var pages: List<Page>? = null
    var currentPageId: String? = null
    var editorType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
            "fileKey", reader)
        1 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "fileName", reader)
        2 -> pages = listOfPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
            "pages", reader)
        3 -> currentPageId = nullableStringAdapter.fromJson(reader)
        4 -> editorType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ViewerFilePageListMetadata(
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "fileKey", reader),
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        currentPageId = currentPageId,
        editorType = editorType
    )
  }

  override fun toJson(writer: JsonWriter, value_: ViewerFilePageListMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileKey")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("pages")
    listOfPageAdapter.toJson(writer, value_.pages)
    writer.name("currentPageId")
    nullableStringAdapter.toJson(writer, value_.currentPageId)
    writer.name("editorType")
    nullableStringAdapter.toJson(writer, value_.editorType)
    writer.endObject()
  }
}
