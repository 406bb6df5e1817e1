/*
 * Reads and writes CommentData as a JSON object through Moshi, handing each property to a child
 * adapter built once in the constructor from the shared Moshi instance. fromJson matches each
 * incoming key against a fixed name table, stores decoded values in local variables, and builds
 * the data class only after the whole object has been read. id, createdAt, user and messageMeta
 * are required, and the other five may be null or absent. toJson writes all nine names in
 * declaration order and rejects a null CommentData.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentData>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "createdAt",
            "user",
            "messageMeta",
            "messageMetaStylized",
            "reactions",
            "orderId",
            "parentId",
            "clientMeta",
        )

    /**
     * Shared by id and createdAt; the "id" argument only labels the adapter and does not restrict
     * it to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val commentUserDataAdapter: JsonAdapter<CommentUserData> =
        moshi.adapter(CommentUserData::class.java, emptySet(), "user")

    private val listOfCommentSubscriptionMessageMetaDataAdapter:
        JsonAdapter<List<CommentSubscriptionMessageMetaData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommentSubscriptionMessageMetaData::class.java,
            ),
            emptySet(),
            "messageMeta",
        )

    private val nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter:
        JsonAdapter<List<CommentSubscriptionMessageStylizedMetaData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommentSubscriptionMessageStylizedMetaData::class.java,
            ),
            emptySet(),
            "messageMetaStylized",
        )

    private val nullableListOfCommentReactionDataAdapter: JsonAdapter<List<CommentReactionData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentReactionData::class.java),
            emptySet(),
            "reactions",
        )

    /**
     * javaObjectType requests the boxed Integer rather than the primitive int, which is what lets
     * this adapter carry a null orderId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "orderId",
        )

    /**
     * Same String type as stringAdapter but held under a nullable type, so a null result is stored
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "parentId",
        )

    private val nullableCommentClientMetaDataAdapter: JsonAdapter<CommentClientMetaData?> =
        moshi.adapter(
            CommentClientMetaData::class.java,
            emptySet(),
            "clientMeta",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"CommentData"})"

    /**
     * Keys may come in any order. If a key repeats, the later value overwrites the earlier one
     * because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): CommentData {
        reader.beginObject()
        var id: String? = null
        var createdAt: String? = null
        var user: CommentUserData? = null
        var messageMeta: List<CommentSubscriptionMessageMetaData>? = null
        var messageMetaStylized: List<CommentSubscriptionMessageStylizedMetaData>? = null
        var reactions: List<CommentReactionData>? = null
        var orderId: Int? = null
        var parentId: String? = null
        var clientMeta: CommentClientMetaData? = null

        while (reader.hasNext()) {
            // The result is the key's index in options, or -1 for a name the table does not
            // contain.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value, or the reader would be left mid-property.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields fail in two different ways. A present but null value throws
                // unexpectedNull here, while a key that never appears throws missingProperty after
                // the loop.
                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                1 -> {
                    createdAt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt",
                            "createdAt",
                            reader,
                        )
                }
                2 -> {
                    user =
                        commentUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user",
                            "user",
                            reader,
                        )
                }
                3 -> {
                    messageMeta =
                        listOfCommentSubscriptionMessageMetaDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messageMeta",
                                "messageMeta",
                                reader,
                            )
                }
                // Optional fields take whatever the adapter returns, so an explicit null and a
                // missing key both end up as null.
                4 -> {
                    messageMetaStylized =
                        nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter.fromJson(
                            reader,
                        )
                }
                5 -> reactions = nullableListOfCommentReactionDataAdapter.fromJson(reader)
                6 -> orderId = nullableIntAdapter.fromJson(reader)
                7 -> parentId = nullableStringAdapter.fromJson(reader)
                8 -> clientMeta = nullableCommentClientMetaDataAdapter.fromJson(reader)
            }
        }
        // Closing the object before building the result makes sure the whole object was read, and
        // the missingProperty errors then report the reader's position after it.
        reader.endObject()
        // Required locals are still null only when their keys never appeared, since an explicit
        // null already threw inside the loop.
        return CommentData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt =
                createdAt ?: throw Util.missingProperty(
                    "createdAt",
                    "createdAt",
                    reader,
                ),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            messageMeta =
                messageMeta ?: throw Util.missingProperty(
                    "messageMeta",
                    "messageMeta",
                    reader,
                ),
            messageMetaStylized = messageMetaStylized,
            reactions = reactions,
            orderId = orderId,
            parentId = parentId,
            clientMeta = clientMeta,
        )
    }

    /**
     * Every property name is written each time, in the declaration order of CommentData; nullable
     * fields are handed to their adapters even when null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CommentData?,
    ) {
        // Null input is rejected outright, so a caller that needs to write null must use a
        // nullSafe wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("user")
        commentUserDataAdapter.toJson(writer, value_.user)
        writer.name("messageMeta")
        listOfCommentSubscriptionMessageMetaDataAdapter.toJson(writer, value_.messageMeta)
        writer.name("messageMetaStylized")
        nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter.toJson(
            writer,
            value_.messageMetaStylized,
        )
        writer.name("reactions")
        nullableListOfCommentReactionDataAdapter.toJson(writer, value_.reactions)
        writer.name("orderId")
        nullableIntAdapter.toJson(writer, value_.orderId)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("clientMeta")
        nullableCommentClientMetaDataAdapter.toJson(writer, value_.clientMeta)
        writer.endObject()
    }
}
