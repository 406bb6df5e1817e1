package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts Authenticated events to and from JSON objects keyed in snake_case. fromJson reads keys
 * in any order, skips unknown ones and tracks in a bit mask whether app_auth_id was seen, since
 * appAuthId is the one parameter with a default. When it was seen the primary constructor is
 * called; otherwise a cached reflective constructor applies the default. nativeSessionSequenceId
 * is set on the built instance afterward, and toJson emits all five keys in a fixed order.
 */
class AuthenticatedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Authenticated>() {
    /**
     * Index order matters: 0 web_locale, 1 device_locale, 2 app_auth_id, 3 from_login, 4
     * native_session_sequence_id.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "web_locale",
            "device_locale",
            "app_auth_id",
            "from_login",
            "native_session_sequence_id",
        )

    /**
     * Shared by both locales and the session id; each read through it rejects JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "webLocale",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appAuthId",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "fromLogin",
        )

    @Volatile
    private var constructorRef: Constructor<Authenticated>? = null

    override fun fromJson(reader: JsonReader): Authenticated {
        var webLocale: String? = null

        var deviceLocale: String? = null

        var appAuthId: String? = null

        var fromLogin: Boolean? = null

        var nativeSessionSequenceId: String? = null

        // Bit 2 (value 4) stands for the third parameter, appAuthId, and is cleared once that key
        // is read; the other bits stay set.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()

                    reader.skipValue()
                }

                0 -> {
                    webLocale =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("webLocale", "web_locale", reader)
                }

                1 -> {
                    deviceLocale =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("deviceLocale", "device_locale", reader)
                }

                2 -> {
                    // The bit is cleared even for a JSON null, so an explicit null reaches the
                    // primary constructor as given instead of going through the default.
                    appAuthId = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    fromLogin =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("fromLogin", "from_login", reader)
                }

                4 -> {
                    nativeSessionSequenceId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
                }
            }
        }

        reader.endObject()

        val instance: Authenticated

        // -1 with bit 2 cleared is -5. Example: a payload with web_locale, device_locale and
        // from_login but no app_auth_id leaves mask0 at -1, so the else branch runs and appAuthId
        // gets its default of null.
        if (mask0 == -5) {
            instance =
                Authenticated(
                    webLocale ?: throw Util.missingProperty("webLocale", "web_locale", reader),
                    deviceLocale ?: throw Util.missingProperty("deviceLocale", "device_locale", reader),
                    appAuthId,
                    fromLogin ?: throw Util.missingProperty("fromLogin", "from_login", reader),
                )
        } else {
            // Defaults are filled in through the synthetic constructor, cached after the first lookup
            val localConstructor: Constructor<Authenticated> =
                constructorRef
                    ?: Authenticated::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

            // Required fields are still checked here, so a missing web_locale throws
            // missingProperty before the constructor runs; the trailing null fills the marker
            // slot.
            instance =
                localConstructor.newInstance(
                    webLocale ?: throw Util.missingProperty("webLocale", "web_locale", reader),
                    deviceLocale ?: throw Util.missingProperty("deviceLocale", "device_locale", reader),
                    appAuthId,
                    fromLogin ?: throw Util.missingProperty("fromLogin", "from_login", reader),
                    mask0,
                    null,
                )
        }

        // Keeps the constructed instance's nativeSessionSequenceId when the key did not appear.
        instance.nativeSessionSequenceId =
            nativeSessionSequenceId ?: instance.nativeSessionSequenceId

        return instance
    }

    override fun toJson(
        writer: JsonWriter,
        value: Authenticated?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("web_locale")

        stringAdapter.toJson(
            writer,
            value.webLocale,
        )

        writer.name("device_locale")

        stringAdapter.toJson(
            writer,
            value.deviceLocale,
        )

        writer.name("app_auth_id")

        nullableStringAdapter.toJson(
            writer,
            value.appAuthId,
        )

        writer.name("from_login")

        booleanAdapter.toJson(
            writer,
            value.fromLogin,
        )

        writer.name("native_session_sequence_id")

        stringAdapter.toJson(
            writer,
            value.nativeSessionSequenceId,
        )

        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(Authenticated).
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(")
            append("Authenticated")
            append(')')
        }
}
