/*
 * Converts ActionSet to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object once and fills two nullable locals by key. It builds the data class only after the loop,
 * so the order of keys in the input does not matter. toJson writes both keys in a fixed order
 * through one shared NotificationAction adapter.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionSetJsonAdapter(moshi: Moshi) : JsonAdapter<ActionSet>() {
    /**
     * selectName returns the index into this list: 0 for primary_action, 1 for secondary_action
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary_action", "secondary_action")

    /**
     * A single adapter serves both fields because they share a type.
     */
    private val notificationActionAdapter: JsonAdapter<NotificationAction> =
        moshi.adapter(NotificationAction::class.java, emptySet(), "primaryAction")

    override fun toString(): String = "GeneratedJsonAdapter(${"ActionSet"})"

    override fun fromJson(reader: JsonReader): ActionSet {
        var primaryAction: NotificationAction? = null
        var secondaryAction: NotificationAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null value throws
            // unexpectedNull at once rather than counting as absent.
            when (reader.selectName(options)) {
                0 -> {
                    primaryAction =
                        notificationActionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("primaryAction", "primary_action", reader)
                }
                1 -> {
                    secondaryAction =
                        notificationActionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("secondaryAction", "secondary_action", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here after
        // the object is closed.
        return ActionSet(
            primaryAction = primaryAction
                ?: throw Util.missingProperty("primaryAction", "primary_action", reader),
            secondaryAction = secondaryAction
                ?: throw Util.missingProperty("secondaryAction", "secondary_action", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary_action")
        notificationActionAdapter.toJson(writer, value_.primaryAction)
        writer.name("secondary_action")
        notificationActionAdapter.toJson(writer, value_.secondaryAction)
        writer.endObject()
    }
}
