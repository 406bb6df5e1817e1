/*
 * Serializes TokenRegistrationPayload and parses it back, choosing how to construct it from
 * whether the optional locale key appeared. fromJson tracks which defaulted parameters were seen
 * in a bit mask. When all of them were seen, it calls the normal constructor. Otherwise it
 * reflectively calls the Kotlin default-arguments constructor so the declared default applies, and
 * that constructor is looked up once and cached in constructorRef.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION_ERROR")
class TokenRegistrationPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenRegistrationPayload>() {
  /**
   * Volatile so that a constructor cached by one thread is visible to the others; concurrent first
   * calls may each look it up before one write lands.
   */
  @Volatile
  private var constructorRef: Constructor<TokenRegistrationPayload>? = null

  override fun fromJson(reader: JsonReader): TokenRegistrationPayload {
    var token: String? = null
    var operatingSystem: String? = null
    var appVersion: String? = null
    var locale: String? = null
    // Starts with every bit set, meaning each parameter that has a default still uses it; locale
    // is parameter 3, so its bit is 8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("token", "firebase_token", reader)
        1 -> operatingSystem = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operatingSystem", "operating_system", reader)
        2 -> appVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appVersion", "app_version", reader)
        3 -> {
          locale = nullableStringAdapter.fromJson(reader)
          // Clear the default-value bit for locale
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is -9, so equality means locale was present, even as JSON null, and
    // the plain constructor is enough.
    if (mask0 == -9) {
      return TokenRegistrationPayload(
          token = token ?: throw Util.missingProperty("token", "firebase_token", reader),
          operatingSystem = operatingSystem ?:
              throw Util.missingProperty("operatingSystem", "operating_system", reader),
          appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version",
              reader),
          locale = locale
      )
    } else {
      val localConstructor: Constructor<TokenRegistrationPayload> = this.constructorRef ?:
          TokenRegistrationPayload::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments are the four values, then the mask telling Kotlin which parameters to
      // default, then null for the marker parameter of the synthetic constructor; required fields
      // are still checked for absence first.
      return localConstructor.newInstance(
          token ?: throw Util.missingProperty("token", "firebase_token", reader),
          operatingSystem ?: throw Util.missingProperty("operatingSystem", "operating_system",
              reader),
          appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
          locale,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TokenRegistrationPayload?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firebase_token")
    stringAdapter.toJson(writer, value.token)
    writer.name("operating_system")
    stringAdapter.toJson(writer, value.operatingSystem)
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    // locale is always named; whether a null value is emitted depends on the writer's
    // serializeNulls setting.
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TokenRegistrationPayload)"

  private val options: JsonReader.Options = JsonReader.Options.of("firebase_token",
      "operating_system", "app_version", "locale")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "token")

  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "locale")
}
