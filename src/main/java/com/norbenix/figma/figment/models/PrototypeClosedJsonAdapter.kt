/*
 * Maps PrototypeClosed to and from a JSON object with the keys native_viewer_session_id, file_key,
 * tracking_session_id and native_session_sequence_id. fromJson collects values in any key order
 * and skips unknown keys. It then passes the three required fields to the data class constructor
 * and assigns the sequence id on the result. One non-null String adapter serves all four keys, so
 * a JSON null in any of them fails.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrototypeClosedJsonAdapter(moshi: Moshi) : JsonAdapter<PrototypeClosed>() {
	/**
	 * selectName returns an index into this list, which the when branches match, so the order must
	 * stay aligned.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
			"file_key", "tracking_session_id", "native_session_sequence_id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"nativeViewerSessionID")

	public override fun fromJson(reader: JsonReader): PrototypeClosed {
		var nativeViewerSessionID: String? = null
		var fileKey: String? = null
		var trackingSessionID: String? = null
		var nativeSessionSequenceId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A present but null value throws unexpectedNull here; a missing key is caught
				// after the loop by missingProperty.
				0 -> nativeViewerSessionID = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("nativeViewerSessionID", "native_viewer_session_id",
						reader)

				1 -> fileKey = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("fileKey", "file_key", reader)

				2 -> trackingSessionID = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("trackingSessionID", "tracking_session_id", reader)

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
		// Arguments are checked in order, so when several keys are missing, the error names
		// native_viewer_session_id first.
		return PrototypeClosed(
				nativeViewerSessionID = nativeViewerSessionID ?: throw
						Util.missingProperty("nativeViewerSessionID", "native_viewer_session_id",
						reader),
						fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
						trackingSessionID = trackingSessionID ?: throw
						Util.missingProperty("trackingSessionID", "tracking_session_id", reader),
				).apply {
			// The sequence id is not a constructor parameter, so it is set on the built object; an
			// absent key leaves the default in place.
			this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
		}
	}

	public override fun toJson(writer: JsonWriter, value: PrototypeClosed?) {
		if(value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("native_viewer_session_id")
		stringAdapter.toJson(writer, value.nativeViewerSessionID)
		writer.name("file_key")
		stringAdapter.toJson(writer, value.fileKey)
		writer.name("tracking_session_id")
		stringAdapter.toJson(writer, value.trackingSessionID)
		writer.name("native_session_sequence_id")
		stringAdapter.toJson(writer, value.nativeSessionSequenceId)
		writer.endObject()
	}

	public override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("PrototypeClosed").append(')') }
}
