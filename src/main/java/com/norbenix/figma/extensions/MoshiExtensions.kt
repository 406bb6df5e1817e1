package com.norbenix.figma.extensions

import com.norbenix.figma.network.MOSHI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter

/**
 * Allows us to create adapters with basically one inline function. The way the compiler resolves
 * Kotlin reified types is kind of spooky when you haven't seen this before, so I'll explain.
 *
 * The json -> object part is a pretty standard Moshi adapter, where we're using a generic to help
 * the caller specify what we're parsing. The trick is this `reified` keyword in Kotlin which allows
 * Kotlin to get the Java Class<T> object directly, something we couldn't do otherwise with the
 * standard Java Class<T>, usually done via passing in an object 'Type' to the adapter creation call.
 */
inline fun <reified ParsedType> createJsonAdapter(): JsonAdapter<ParsedType> {
    // Class<T> drops type arguments, so use createListJsonAdapter for lists.
    return MOSHI.adapter(ParsedType::class.java)
}

inline fun <reified ParsedType> createListJsonAdapter(): JsonAdapter<List<ParsedType>> {
    // Builds List<ParsedType> so Moshi knows the element type.
    val listType = Types.newParameterizedType(List::class.java, ParsedType::class.java)
    return MOSHI.adapter(listType)
}

/**
 * Adds reverse sugar, for producing a string from an adapter.
 */
inline fun <reified NativeType> NativeType.asJsonString(): String {
    // Picks the adapter from the static type, not the runtime class of this.
    return MOSHI.adapter(NativeType::class.java).toJson(this)
}

/**
 * Adds sugar, for parsing a string with an adapter.
 */
inline fun <reified ParsedType> String.parsed(): ParsedType? {
    // JSON "null" gives null, while malformed input throws.
    return MOSHI.adapter(ParsedType::class.java).fromJson(this)
}

/**
 * Creates a null-safe enum adapter that falls back to [defaultValue] for unknown values.
 */
inline fun <reified EnumValueType : Enum<EnumValueType>> createEnumJsonAdapter(defaultValue: EnumValueType? = null): JsonAdapter<EnumValueType> {
    // With no default, unknown names parse to null, and nullSafe maps a JSON null to null both
    // ways.
    return EnumJsonAdapter.create(EnumValueType::class.java).withUnknownFallback(defaultValue).nullSafe()
}
