/*
 * Maps PrototypeOpened to and from a JSON object with the keys native_viewer_session_id, file_key,
 * source and native_session_sequence_id. Keys may arrive in any order, and unknown ones are
 * skipped. After the loop, the three constructor fields are checked for presence, the data class
 * is built, and the sequence id is applied to it. A single non-null String adapter reads and
 * writes all four values.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrototypeOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<PrototypeOpened>() {
	/**
	 * Branch indices below are positions in this list.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
			"file_key", "source", "native_session_sequence_id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"nativeViewerSessionId")

	public override fun fromJson(reader: JsonReader): PrototypeOpened {
		var nativeViewerSessionId: String? = null
		var fileKey: String? = null
		var source: String? = null
		var nativeSessionSequenceId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null throws unexpectedNull at once; a missing key is reported later
				// by missingProperty.
				0 -> nativeViewerSessionId = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id",
						reader)

				1 -> fileKey = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("fileKey", "file_key", reader)

				2 -> source = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("source", "source", reader)

				3 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
						reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Checks run in argument order, so the first missing field named is the one reported.
		return PrototypeOpened(
				nativeViewerSessionId = nativeViewerSessionId ?: throw
						Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id",
						reader),
						fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
						source = source ?: throw Util.missingProperty("source", "source", reader),
				).apply {
			// Set after construction; a missing key keeps the object's own default.
			this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
		}
	}

	/**
	 * Writes all four keys in a fixed order, including the sequence id.
	 */
	public override fun toJson(writer: JsonWriter, value: PrototypeOpened?) {
		if(value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("native_viewer_session_id")
		stringAdapter.toJson(writer, value.nativeViewerSessionId)
		writer.name("file_key")
		stringAdapter.toJson(writer, value.fileKey)
		writer.name("source")
		stringAdapter.toJson(writer, value.source)
		writer.name("native_session_sequence_id")
		stringAdapter.toJson(writer, value.nativeSessionSequenceId)
		writer.endObject()
	}

	public override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("PrototypeOpened").append(')') }
}
