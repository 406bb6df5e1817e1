/*
 * Moshi adapter for AcceptUserNotificationActionPayload. One string adapter reads and writes all
 * three fields. fromJson records in a bitmask whether the defaulted medium parameter was supplied.
 * If it was, the primary constructor is called directly. If not, the adapter reflectively calls
 * Kotlin's synthetic defaults constructor so the declared default applies. That constructor is
 * looked up once and cached in a volatile field, and toJson writes all three keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AcceptUserNotificationActionPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AcceptUserNotificationActionPayload>() {
    /**
     * Volatile makes a constructor cached by one thread visible to others. A race only repeats the
     * same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AcceptUserNotificationActionPayload>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "current_view", "medium")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    public override fun fromJson(reader: JsonReader): AcceptUserNotificationActionPayload {
        reader.beginObject()
        var id: String? = null
        var currentView: String? = null
        var medium: String? = null
        // All bits set means every defaultable parameter uses its default; bit 2 (value 4) stands
        // for medium, the third parameter.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For any key, a JSON null throws unexpectedNull, whereas an absent key is handled
                // after the loop.
                0 -> id = stringAdapter.fromJson(
                    reader
                    ) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )

                1 -> currentView = stringAdapter.fromJson(
                    reader
                    ) ?: throw Util.unexpectedNull(
                        "currentView", "current_view", reader
                    )

                2 -> {
                    medium = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "medium", "medium", reader
                    )
                    // Clears bit 2: -1 and -5 gives -5 (binary ...11111011), marking medium as
                    // supplied.
                    mask0 = mask0 and -5
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -5 means medium was read, so every parameter has a value; the cast below cannot fail
        // because medium was assigned when the mask changed.
        if (mask0 == -5) {
            return AcceptUserNotificationActionPayload(
                id =
                    id ?: throw Util.missingProperty(
                        "id", "id", reader
                    ),
                currentView =
                    currentView ?: throw Util.missingProperty(
                        "currentView", "current_view", reader
                    ),
                medium = medium as String
            )
        } else {
            // The synthetic constructor takes the three strings, the mask and a marker; with bit 2
            // still set it ignores the null medium and uses the default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AcceptUserNotificationActionPayload> =
                this.cachedConstructor
                    ?: AcceptUserNotificationActionPayload::class.java
                    .getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { cachedConstructor = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty(
                    "id", "id", reader
                    ),
                currentView ?: throw
                Util.missingProperty("currentView", "current_view", reader),
                medium,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: AcceptUserNotificationActionPayload?):
        Unit {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("current_view")
        stringAdapter.toJson(writer, value.currentView)
        writer.name("medium")
        stringAdapter.toJson(writer, value.medium)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(AcceptUserNotificationActionPayload)"
}
