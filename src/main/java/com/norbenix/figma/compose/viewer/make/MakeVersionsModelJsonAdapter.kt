/*
 * Converts MakeVersionsModel to and from a JSON object with Moshi. fromJson reads the six known
 * keys in any order, skips any other key, and clears one bit of mask0 for each key it reads. If
 * all six keys were read it calls the primary constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, passing the mask so that each absent parameter
 * takes its declared default; that constructor is looked up once and cached in constructorRef.
 * toJson always writes all six keys in a fixed order.
 */
package com.norbenix.figma.compose.viewer.make

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeVersionsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MakeVersionsModel>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches and mask bits in fromJson; reordering one means reordering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favoritedVersions",
            "recentVersions", "hasMore", "isLoadingMore", "hasMoreFavorited", "isLoadingMoreFavorited")

    /**
     * One adapter serves both favoritedVersions and recentVersions; the last argument only names
     * the property in error messages.
     */
    private val makeVersionListAdapter: JsonAdapter<List<MakeVersion>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MakeVersion::class.java),
        emptySet(), "favoritedVersions")

    /**
     * Shared by all four boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasMore")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * look up the same constructor and either write may stay.
     */
    @Volatile
    private var constructorRef: Constructor<MakeVersionsModel>? = null

    override fun fromJson(reader: JsonReader): MakeVersionsModel {
        var favoritedVersions: List<MakeVersion>? = null
        var recentVersions: List<MakeVersion>? = null
        // The flags start as false rather than null because a null passed to a primitive boolean
        // parameter through reflection fails; when the key is missing, its mask bit stays set and
        // the constructor replaces this placeholder with the default.
        var hasMore: Boolean? = false
        var isLoadingMore: Boolean? = false
        var hasMoreFavorited: Boolean? = false
        var isLoadingMoreFavorited: Boolean? = false
        // All bits start set; bit i is cleared when the key at options index i is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // JSON never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, unlike an absent key, which falls
                    // back to the default.
                    favoritedVersions = makeVersionListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("favoritedVersions", "favoritedVersions", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    recentVersions = makeVersionListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recentVersions", "recentVersions", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isLoadingMore = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isLoadingMore", "isLoadingMore", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    hasMoreFavorited = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasMoreFavorited", "hasMoreFavorited", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isLoadingMoreFavorited = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isLoadingMoreFavorited", "isLoadingMoreFavorited", reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were present in the JSON
        if (mask0 == -64) {
            // The non-null assertions hold here because every bit was cleared only after its
            // variable got a non-null value; -1 with bits 1, 2, 4, 8, 16 and 32 cleared is -64.
            return MakeVersionsModel(
                favoritedVersions = favoritedVersions!!,
                recentVersions = recentVersions!!,
                hasMore = hasMore!!,
                isLoadingMore = isLoadingMore!!,
                hasMoreFavorited = hasMoreFavorited!!,
                isLoadingMoreFavorited = isLoadingMoreFavorited!!
            )
        } else {
            // The parameter list is the six property types, then the Int mask, then the marker
            // type that distinguishes the synthetic constructor from the primary one.
            val localConstructor = this.constructorRef
                ?: MakeVersionsModel::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only hasMore is missing, mask0 is -1 with bits 1, 2, 8, 16 and 32
            // cleared, which is -60; bit 4 stays set, so hasMore takes its default while the other
            // five use the parsed values. The final null fills the marker parameter.
            return localConstructor.newInstance(
                favoritedVersions,
                recentVersions,
                hasMore,
                isLoadingMore,
                hasMoreFavorited,
                isLoadingMoreFavorited,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MakeVersionsModel?) {
        // Null input is not written as JSON null; callers that need that must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoritedVersions")
        makeVersionListAdapter.toJson(writer, value_.favoritedVersions)
        writer.name("recentVersions")
        makeVersionListAdapter.toJson(writer, value_.recentVersions)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("isLoadingMore")
        booleanAdapter.toJson(writer, value_.isLoadingMore)
        writer.name("hasMoreFavorited")
        booleanAdapter.toJson(writer, value_.hasMoreFavorited)
        writer.name("isLoadingMoreFavorited")
        booleanAdapter.toJson(writer, value_.isLoadingMoreFavorited)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MakeVersionsModel").append(')')
    }
}
