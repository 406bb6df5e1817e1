/*
 * Converts PlanSpaceSwitched to and from a JSON object with the keys org_id, team_id, is_guest and
 * native_session_sequence_id. fromJson reads the keys in any order and records in a bit mask which
 * optional constructor arguments arrived. It then builds the object with the plain constructor, or
 * through a cached reflective default-argument constructor when some were absent. The sequence id
 * is assigned after construction.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlanSpaceSwitchedJsonAdapter(moshi: Moshi) : JsonAdapter<PlanSpaceSwitched>() {
	/**
	 * selectName returns an index into this list, so the when branches below depend on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("org_id", "team_id",
			"is_guest", "native_session_sequence_id")

	/**
	 * Nullable adapter shared by org_id and team_id, so an explicit JSON null is kept as null.
	 */
	private val orgIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"orgId")

	/**
	 * Non-null adapter shared by is_guest and native_session_sequence_id, so a JSON null for
	 * either throws.
	 */
	private val isGuestAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"isGuest")

	@Volatile
	private var constructorRef: Constructor<PlanSpaceSwitched>? = null

	public override fun fromJson(reader: JsonReader): PlanSpaceSwitched {
		var orgId: String? = null
		var teamId: String? = null
		var isGuest: String? = null
		var nativeSessionSequenceId: String? = null
		// Bit 0 tracks orgId and bit 1 tracks teamId; every bit starts set, and each key that is
		// seen clears its bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					orgId = orgIdAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}

				1 -> {
					teamId = orgIdAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}

				2 -> isGuest = isGuestAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("isGuest", "is_guest", reader)

				3 -> nativeSessionSequenceId =
						isGuestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"nativeSessionSequenceId", "native_session_sequence_id", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val result: PlanSpaceSwitched
		// Both optional properties were present, so the primary constructor can be used.
		if (mask0 == 0xfffffffc.toInt()) {
			result = PlanSpaceSwitched(
					orgId = orgId,
					teamId = teamId,
					isGuest = isGuest ?: throw Util.missingProperty("isGuest", "is_guest", reader),
			)
		} else {
			// Some defaults are needed, so go through the synthetic default constructor.
			val localConstructor: Constructor<PlanSpaceSwitched> = this.constructorRef
					?: PlanSpaceSwitched::class.java.getDeclaredConstructor(
							String::class.java,
							String::class.java,
							String::class.java,
							Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// Kotlin treats set bits in the mask as "use the default"; the trailing null fills the
			// marker parameter.
			result = localConstructor.newInstance(
					orgId, 
					teamId, 
					isGuest ?: throw Util.missingProperty("isGuest", "is_guest", reader), 
					mask0, 
					null)
		}
		// If the key was absent, the value set during construction is kept.
		result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
		return result
	}

	public override fun toJson(writer: JsonWriter, value: PlanSpaceSwitched?) {
		if(value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("org_id")
		orgIdAdapter.toJson(writer, value.orgId)
		writer.name("team_id")
		orgIdAdapter.toJson(writer, value.teamId)
		writer.name("is_guest")
		isGuestAdapter.toJson(writer, value.isGuest)
		writer.name("native_session_sequence_id")
		isGuestAdapter.toJson(writer, value.nativeSessionSequenceId)
		writer.endObject()
	}

	public override fun toString(): String = buildString(39) {
			append("GeneratedJsonAdapter(").append("PlanSpaceSwitched").append(')') }
}
