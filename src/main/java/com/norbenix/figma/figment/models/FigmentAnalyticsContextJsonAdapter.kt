/*
 * Converts FigmentAnalyticsContext to and from a JSON object with Moshi. fromJson matches each key
 * against options and reads its value into a local with the adapter for that property. It also
 * clears a mask bit for each of the three keys whose property has a default. When the object ends,
 * the mask decides between calling the constructor directly and calling the synthetic defaults
 * constructor, which is found by reflection once and cached. toJson writes all eleven keys in a
 * fixed order, using the same property adapters, which are taken from the given Moshi when this
 * adapter is built.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class FigmentAnalyticsContextJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentAnalyticsContext>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson; these are JSON keys, hence forwardToDatadog with a lowercase d.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("app",
            "traits",
            "library",
            "os",
            "timezone",
            "screen",
            "userAgent",
            "locale",
            "device",
            "network",
            "forwardToDatadog")

    private val appAdapter: JsonAdapter<AnalyticsAppContext> = moshi.adapter(AnalyticsAppContext::class.java,
        emptySet(), "app")

    private val traitsAdapter: JsonAdapter<AnalyticsUserTraitsContext> =
        moshi.adapter(AnalyticsUserTraitsContext::class.java, emptySet(), "traits")

    private val libraryAdapter: JsonAdapter<AnalyticsLibraryContext> =
        moshi.adapter(AnalyticsLibraryContext::class.java, emptySet(), "library")

    private val osAdapter: JsonAdapter<AnalyticsOsContext> = moshi.adapter(AnalyticsOsContext::class.java,
        emptySet(), "os")

    /**
     * Also used for locale in both directions, so changing it changes how timezone and locale are
     * read and written.
     */
    private val timezoneAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "timezone")

    private val screenAdapter: JsonAdapter<AnalyticsScreenContext> =
        moshi.adapter(AnalyticsScreenContext::class.java, emptySet(), "screen")

    /**
     * Nullable view of the String adapter, so a JSON null for userAgent is kept as null instead of
     * failing.
     */
    private val userAgentAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "userAgent")

    private val deviceAdapter: JsonAdapter<AnalyticsDeviceContext> =
        moshi.adapter(AnalyticsDeviceContext::class.java, emptySet(), "device")

    private val networkAdapter: JsonAdapter<AnalyticsNetworkContext?> =
        moshi.adapter(AnalyticsNetworkContext::class.java, emptySet(), "network")

    private val forwardToDataDogAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "forwardToDataDog")

    /**
     * Filled on the first read that needs defaults; volatile so other threads see the cached
     * constructor, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FigmentAnalyticsContext>? = null

    override fun fromJson(reader: JsonReader): FigmentAnalyticsContext {
        var app: AnalyticsAppContext? = null
        var traits: AnalyticsUserTraitsContext? = null
        var library: AnalyticsLibraryContext? = null
        var os: AnalyticsOsContext? = null
        var timezone: kotlin.String? = null
        var screen: AnalyticsScreenContext? = null
        var userAgent: kotlin.String? = null
        var locale: kotlin.String? = null
        var device: AnalyticsDeviceContext? = null
        var network: AnalyticsNetworkContext? = null
        // Placeholder only: if forwardToDatadog is absent its mask bit stays set and the defaults
        // constructor substitutes true, so this false never reaches the object.
        var forwardToDataDog: Boolean? = false
        // Each bit stands for the constructor parameter at the same position, and a set bit asks
        // for that parameter's default. Starting at -1 marks everything as defaulted; reading
        // userAgent, network or forwardToDatadog clears bit 6, 9 or 10. Bits of required
        // parameters stay set, but those parameters have no default, so the values passed in are
        // used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required properties throw here on an explicit JSON null; a key that never
                    // appears is caught only after the loop, by missingProperty. A repeated key
                    // overwrites the earlier value.
                    app = appAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                }
                1 -> {
                    traits = traitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traits", "traits", reader)
                }
                2 -> {
                    library = libraryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("library", "library", reader)
                }
                3 -> {
                    os = osAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                }
                4 -> {
                    timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
                5 -> {
                    screen = screenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screen", "screen", reader)
                }
                6 -> {
                    // An explicit null is accepted and still clears the bit, which gives the same
                    // null as the default would.
                    userAgent = userAgentAdapter.fromJson(reader)
// $mask is inverted, so not is effectively num_bit=1
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    locale = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                }
                8 -> {
                    device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                }
                9 -> {
                    network = networkAdapter.fromJson(reader)
// $mask is inverted, so not is effectively num_bit=1
                    mask0 = mask0 and 0x200.inv()
                }
                // Unlike the other two defaulted keys, an explicit null here throws, because the
                // property is a non-null Boolean.
                10 -> {
                    forwardToDataDog = forwardToDataDogAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("forwardToDataDog", "forwardToDatadog", reader)
// $mask is inverted, so not is effectively num_bit=1
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF9BF is -1 with 0x40, 0x200 and 0x400 cleared, so this matches only when
        // userAgent, network and forwardToDatadog were all present. Example: a body with the
        // required keys plus network gives -1 and not 0x200 = 0xFFFFFDFF, so it takes the
        // reflective branch.
        if (mask0 == 0xFFFFF9BF.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            return FigmentAnalyticsContext(app = app ?: throw Util.missingProperty("app", "app", reader),
                traits = traits ?: throw Util.missingProperty("traits",
                    "traits", reader), library = library ?:
                throw Util.missingProperty("library", "library", reader), os = os ?: throw Util.missingProperty("os", "os", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                screen = screen ?: throw Util.missingProperty("screen", "screen", reader),
                userAgent = userAgent, locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                device = device ?: throw Util.missingProperty("device", "device", reader), network = network,
                forwardToDataDog = forwardToDataDog as Boolean)
        } else {
// Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FigmentAnalyticsContext> = this.constructorRef ?:
                    FigmentAnalyticsContext::class.java.getDeclaredConstructor(com.norbenix.figma.figment.models.AnalyticsAppContext::class.java,
                    com.norbenix.figma.figment.models.AnalyticsUserTraitsContext::class.java,
                    com.norbenix.figma.figment.models.AnalyticsLibraryContext::class.java,
                    com.norbenix.figma.figment.models.AnalyticsOsContext::class.java,
                    kotlin.String::class.java,
                    com.norbenix.figma.figment.models.AnalyticsScreenContext::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    com.norbenix.figma.figment.models.AnalyticsDeviceContext::class.java,
                    com.norbenix.figma.figment.models.AnalyticsNetworkContext::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameters, then the mask and null for the marker
            // slot. In the example above, bits 0x40 and 0x400 are still set, so the constructor
            // uses null for userAgent and true for forwardToDataDog instead of the locals passed
            // in.
            return localConstructor.newInstance(app ?: throw Util.missingProperty("app", "app", reader),
                    traits ?: throw Util.missingProperty("traits", "traits", reader),
                    library ?: throw Util.missingProperty("library", "library", reader),
                    os ?: throw Util.missingProperty("os", "os", reader),
                    timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                    screen ?: throw Util.missingProperty("screen", "screen", reader), userAgent,
                    locale ?: throw Util.missingProperty("locale", "locale", reader),
                    device ?: throw Util.missingProperty("device", "device", reader), network, forwardToDataDog, mask0, null )
        }
    }

    override fun toJson(writer: JsonWriter, value: FigmentAnalyticsContext?) {
        // A null value is rejected here rather than written as JSON null; an adapter from
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("traits")
        traitsAdapter.toJson(writer, value.traits)
        writer.name("library")
        libraryAdapter.toJson(writer, value.library)
        writer.name("os")
        osAdapter.toJson(writer, value.os)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value.timezone)
        writer.name("screen")
        screenAdapter.toJson(writer, value.screen)
        writer.name("userAgent")
        // userAgent and network are written even when null; whether the null then appears in the
        // output depends on the writer's serializeNulls setting.
        userAgentAdapter.toJson(writer, value.userAgent)
        writer.name("locale")
        timezoneAdapter.toJson(writer, value.locale)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("network")
        networkAdapter.toJson(writer, value.network)
        writer.name("forwardToDatadog")
        forwardToDataDogAdapter.toJson(writer, value.forwardToDataDog)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        // 45 is the exact length of GeneratedJsonAdapter(FigmentAnalyticsContext): 21 + 23 + 1
        // characters.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("FigmentAnalyticsContext").append(')')
        }
    }
}
