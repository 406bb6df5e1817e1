/*
 * Converts between JSON objects and AuthenticationFailed with Moshi, mapping the keys app_auth_id,
 * from_login, error and native_session_sequence_id to Kotlin properties. fromJson reads each key
 * into a local variable. It then builds the object through either the primary constructor or a
 * reflected defaults constructor, chosen by a bit mask, and sets nativeSessionSequenceId on the
 * built instance last. toJson writes all four keys in a fixed order through the same per-type
 * adapters. The only state kept between calls is the cached reflected constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AuthenticationFailedJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationFailed>() {
    /**
     * The order of these keys fixes the indices that selectName returns, from 0 for app_auth_id to
     * 3 for native_session_sequence_id, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_auth_id", "from_login", "error", "native_session_sequence_id")

    /**
     * Nullable, so an explicit JSON null for app_auth_id is stored as null instead of failing the
     * parse.
     */
    private val appAuthIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appAuthId")

    private val fromLoginAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "fromLogin")

    private val errorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<AuthenticationFailed>? = null

    /**
     * 42 is the exact length of the result: 21 characters of prefix, 20 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AuthenticationFailed").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthenticationFailed {
        var appAuthId: String? = null
        var fromLogin: Boolean? = null
        var error: String? = null
        var nativeSessionSequenceId: String? = null
        reader.beginObject()
        // Every bit starts set, meaning every defaulted parameter is still missing; reading
        // app_auth_id clears bit 0, which turns -1 into -2.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appAuthId = appAuthIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // A JSON null here throws because fromLogin is non-null, while a key that is
                // absent is caught only when the object is built after the loop.
                1 -> fromLogin = fromLoginAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fromLogin", "from_login", reader,
                )
                2 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                // Reuses the String adapter of error, since both values are strings.
                3 -> nativeSessionSequenceId = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeSessionSequenceId", "native_session_sequence_id", reader,
                )
            }
        }
        reader.endObject()
        // The primary constructor is used only when every defaulted parameter was read;
        // otherwise the synthetic defaults constructor fills in the missing ones.
        val result = if (mask == -2) {
            AuthenticationFailed(
                appAuthId = appAuthId,
                fromLogin = fromLogin ?: throw Util.missingProperty("fromLogin", "from_login", reader),
                error = error ?: throw Util.missingProperty("error", "error", reader),
            )
        } else {
            @Suppress("LocalVariableName")
            val _constructorCache = this.constructorRef
                ?: AuthenticationFailed::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Reached when app_auth_id never appeared: mask keeps bit 0 set, so the constructor
            // substitutes the default for appAuthId, and the trailing null fills the marker
            // parameter.
            _constructorCache.newInstance(
                appAuthId,
                fromLogin ?: throw Util.missingProperty("fromLogin", "from_login", reader),
                error ?: throw Util.missingProperty("error", "error", reader),
                mask,
                null,
            )
        }
        // When the key is absent, the property keeps the value the constructor left rather than
        // being overwritten with null.
        result.nativeSessionSequenceId = nativeSessionSequenceId
            ?: result.nativeSessionSequenceId
        return result
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationFailed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written, but whether a null value is emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("app_auth_id")
        appAuthIdAdapter.toJson(writer, value.appAuthId)
        writer.name("from_login")
        fromLoginAdapter.toJson(writer, value.fromLogin)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("native_session_sequence_id")
        errorAdapter.toJson(writer, value.nativeSessionSequenceId)
        writer.endObject()
    }
}
