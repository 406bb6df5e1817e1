/*
 * Reads and writes UnexpectedSessionTimeoutEvent as a flat JSON object with twelve required string
 * keys and an optional native_session_sequence_id. fromJson collects each known key into a
 * nullable local and skips unknown keys. Only after the object is closed does it build the event,
 * throwing if a required key never appeared. The sequence id is not a constructor argument, so it
 * is assigned onto the built event afterwards. toJson casts the incoming FigmentEvent to this
 * subclass and writes all thirteen keys in one fixed order, using the options table and the one
 * String adapter that both directions share.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnexpectedSessionTimeoutEvent], a subclass of [FigmentEvent].
 * A missing native_session_sequence_id is filled in by
 * [FigmentEvent.assignOrGenerateNativeSessionSequenceId].
 */
class UnexpectedSessionTimeoutEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FigmentEvent>() {
    /**
     * Key table for selectName: each name's position is the index the when in fromJson branches
     * on, so user_id is 0 and native_session_sequence_id is 12; reordering or inserting a name
     * here without renumbering those branches would store values in the wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user_id",
            "last_cookie_validation",
            "cookie_creation",
            "cookie_expiry",
            "number_of_users_in_cookie",
            "number_of_tokens_in_cookie",
            "first_user_in_cookie",
            "first_token_id_in_cookie",
            "idle_timeout_source",
            "idle_timeout_org",
            "idle_timeout_last_active",
            "idle_timeout_duration",
            "native_session_sequence_id",
        )

    /**
     * One String adapter serves every field in both directions, since all thirteen values are
     * strings; userId is only the field name Moshi uses in its error message if the adapter lookup
     * fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )

    /**
     * Keys may arrive in any order, and a repeated key simply overwrites the earlier value because
     * every branch assigns without checking.
     */
    override fun fromJson(reader: JsonReader): FigmentEvent {
        // Every local starts null, which after the loop means the key was absent; an explicit JSON
        // null is rejected inside the loop, so null never stands for a value that was present.
        var userId: String? = null
        var lastCookieValidation: String? = null
        var cookieCreation: String? = null
        var cookieExpiry: String? = null
        var numberOfUsersInCookie: String? = null
        var numberOfTokensInCookie: String? = null
        var firstUserInCookie: String? = null
        var firstTokenIdInCookie: String? = null
        var idleTimeoutSource: String? = null
        var idleTimeoutOrg: String? = null
        var idleTimeoutLastActive: String? = null
        var idleTimeoutDuration: String? = null
        var nativeSessionSequenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 when the name is not in
            // the table, and in that case it leaves the name unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws the JsonDataException built by
                    // Util.unexpectedNull, naming both the Kotlin property and the JSON key,
                    // before any event is built.
                    userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId",
                            "user_id",
                            reader,
                        )
                }

                1 -> {
                    lastCookieValidation =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastCookieValidation",
                            "last_cookie_validation",
                            reader,
                        )
                }

                2 -> {
                    cookieCreation =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cookieCreation",
                            "cookie_creation",
                            reader,
                        )
                }

                3 -> {
                    cookieExpiry =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cookieExpiry",
                            "cookie_expiry",
                            reader,
                        )
                }

                // Counts are read as strings too; Moshi's String adapter reads with nextString,
                // which also accepts a JSON number, so 3 arrives as the text "3".
                4 -> {
                    numberOfUsersInCookie =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "numberOfUsersInCookie",
                            "number_of_users_in_cookie",
                            reader,
                        )
                }

                5 -> {
                    numberOfTokensInCookie =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "numberOfTokensInCookie",
                            "number_of_tokens_in_cookie",
                            reader,
                        )
                }

                6 -> {
                    firstUserInCookie =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstUserInCookie",
                            "first_user_in_cookie",
                            reader,
                        )
                }

                7 -> {
                    firstTokenIdInCookie =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstTokenIdInCookie",
                            "first_token_id_in_cookie",
                            reader,
                        )
                }

                8 -> {
                    idleTimeoutSource =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idleTimeoutSource",
                            "idle_timeout_source",
                            reader,
                        )
                }

                9 -> {
                    idleTimeoutOrg =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idleTimeoutOrg",
                            "idle_timeout_org",
                            reader,
                        )
                }

                10 -> {
                    idleTimeoutLastActive =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idleTimeoutLastActive",
                            "idle_timeout_last_active",
                            reader,
                        )
                }

                11 -> {
                    idleTimeoutDuration =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idleTimeoutDuration",
                            "idle_timeout_duration",
                            reader,
                        )
                }

                // Unlike the other twelve keys this one is optional: leaving it out is not an
                // error, but sending null still is.
                12 -> {
                    nativeSessionSequenceId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nativeSessionSequenceId",
                            "native_session_sequence_id",
                            reader,
                        )
                }

                -1 -> {  // Unknown property
                    // Both calls are needed because selectName left the unknown name in the
                    // reader; skipValue then discards the whole value, including any nested object
                    // or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Closing the object first means every key has been seen, so absence is known for certain
        // when the required values are unwrapped below.
        reader.endObject()

        // Required values are unwrapped in argument order, so the first absent key, checked from
        // userId down to idleTimeoutDuration, throws Util.missingProperty and no event is created.
        return UnexpectedSessionTimeoutEvent(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            lastCookieValidation = lastCookieValidation
                ?: throw Util.missingProperty(
                    "lastCookieValidation",
                    "last_cookie_validation",
                    reader,
                ),
            cookieCreation = cookieCreation
                ?: throw Util.missingProperty(
                    "cookieCreation",
                    "cookie_creation",
                    reader,
                ),
            cookieExpiry = cookieExpiry
                ?: throw Util.missingProperty(
                    "cookieExpiry",
                    "cookie_expiry",
                    reader,
                ),
            numberOfUsersInCookie = numberOfUsersInCookie
                ?: throw Util.missingProperty(
                    "numberOfUsersInCookie",
                    "number_of_users_in_cookie",
                    reader,
                ),
            numberOfTokensInCookie = numberOfTokensInCookie
                ?: throw Util.missingProperty(
                    "numberOfTokensInCookie",
                    "number_of_tokens_in_cookie",
                    reader,
                ),
            firstUserInCookie = firstUserInCookie
                ?: throw Util.missingProperty(
                    "firstUserInCookie",
                    "first_user_in_cookie",
                    reader,
                ),
            firstTokenIdInCookie = firstTokenIdInCookie
                ?: throw Util.missingProperty(
                    "firstTokenIdInCookie",
                    "first_token_id_in_cookie",
                    reader,
                ),
            idleTimeoutSource = idleTimeoutSource
                ?: throw Util.missingProperty(
                    "idleTimeoutSource",
                    "idle_timeout_source",
                    reader,
                ),
            idleTimeoutOrg = idleTimeoutOrg
                ?: throw Util.missingProperty(
                    "idleTimeoutOrg",
                    "idle_timeout_org",
                    reader,
                ),
            idleTimeoutLastActive = idleTimeoutLastActive
                ?: throw Util.missingProperty(
                    "idleTimeoutLastActive",
                    "idle_timeout_last_active",
                    reader,
                ),
            idleTimeoutDuration = idleTimeoutDuration
                ?: throw Util.missingProperty(
                    "idleTimeoutDuration",
                    "idle_timeout_duration",
                    reader,
                ),
        ).apply {
            // A sequence id from the JSON replaces whatever the constructor set; otherwise the
            // field is assigned its own current value, keeping the default from FigmentEvent.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    /**
     * value_ is typed as FigmentEvent to match JsonAdapter<FigmentEvent>, yet only an
     * UnexpectedSessionTimeoutEvent can actually be written.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: FigmentEvent?,
    ) {
        // Callers holding a nullable event must wrap this adapter with nullSafe(), which deals
        // with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The smart cast lets the fields below be read; any other FigmentEvent subclass throws
        // ClassCastException here, before anything is written.
        value_ as UnexpectedSessionTimeoutEvent
        writer.beginObject()

        // Keys are written in the same order as options, and every required field is emitted on
        // each call.
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("last_cookie_validation")
        stringAdapter.toJson(writer, value_.lastCookieValidation)

        writer.name("cookie_creation")
        stringAdapter.toJson(writer, value_.cookieCreation)

        writer.name("cookie_expiry")
        stringAdapter.toJson(writer, value_.cookieExpiry)

        writer.name("number_of_users_in_cookie")
        stringAdapter.toJson(writer, value_.numberOfUsersInCookie)

        writer.name("number_of_tokens_in_cookie")
        stringAdapter.toJson(writer, value_.numberOfTokensInCookie)

        writer.name("first_user_in_cookie")
        stringAdapter.toJson(writer, value_.firstUserInCookie)

        writer.name("first_token_id_in_cookie")
        stringAdapter.toJson(writer, value_.firstTokenIdInCookie)

        writer.name("idle_timeout_source")
        stringAdapter.toJson(writer, value_.idleTimeoutSource)

        writer.name("idle_timeout_org")
        stringAdapter.toJson(writer, value_.idleTimeoutOrg)

        writer.name("idle_timeout_last_active")
        stringAdapter.toJson(writer, value_.idleTimeoutLastActive)

        writer.name("idle_timeout_duration")
        stringAdapter.toJson(writer, value_.idleTimeoutDuration)

        // The sequence id goes last on every call; how a null value would be rendered depends on
        // the String adapter Moshi supplied.
        writer.name("native_session_sequence_id")
        stringAdapter.toJson(
            writer,
            value_.nativeSessionSequenceId,
        )

        writer.endObject()
    }

    /**
     * The capacity 51 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 29
     * for UnexpectedSessionTimeoutEvent plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UnexpectedSessionTimeoutEvent")
        append(')')
    }
}
