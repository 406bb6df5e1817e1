/*
 * Reads and writes PrototypeShared as a JSON object whose only recognized key is
 * native_session_sequence_id, and skips every other key. Reading builds the event with its
 * no-argument constructor and then assigns the sequence id if one arrived.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrototypeSharedJsonAdapter(moshi: Moshi) : JsonAdapter<PrototypeShared>() {
	private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"nativeSessionSequenceId")

	public override fun fromJson(reader: JsonReader): PrototypeShared {
		var nativeSessionSequenceId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A present key holding JSON null is rejected rather than treated as absent.
				0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw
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
		val result = PrototypeShared()
		// If the key was absent, this keeps the value PrototypeShared() already holds.
		result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
		return result
	}

	/**
	 * The key is written every time, whether or not it appeared when the event was read.
	 */
	public override fun toJson(writer: JsonWriter, value: PrototypeShared?) {
		if(value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("native_session_sequence_id")
		stringAdapter.toJson(writer, value.nativeSessionSequenceId)
		writer.endObject()
	}

	public override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("PrototypeShared").append(')') }
}
