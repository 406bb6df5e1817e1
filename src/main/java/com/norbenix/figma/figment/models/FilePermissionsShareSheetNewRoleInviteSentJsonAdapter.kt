/*
 * Converts FilePermissionsShareSheetNewRoleInviteSent events to and from JSON objects with Moshi.
 * fromJson reads the keys in any order into local variables and uses a bit mask to record whether
 * file_key appeared. It then builds the event through either the plain constructor or a reflective
 * constructor that fills in defaults, and finally copies native_session_sequence_id onto the built
 * object. toJson writes all five keys in a fixed order. The cached reflective constructor is the
 * only state shared between calls.
 */
package com.norbenix.figma.figment.models


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FilePermissionsShareSheetNewRoleInviteSentJsonAdapter(moshi: Moshi): JsonAdapter<FilePermissionsShareSheetNewRoleInviteSent>() {
    /**
     * selectName returns a name's index in this list, and that index picks the when branch in
     * fromJson, so the two orders must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id", "file_key", "tracking_session_id", "file_permission_invite_num_users", "native_session_sequence_id")

    /**
     * One String adapter serves native_viewer_session_id, tracking_session_id and
     * native_session_sequence_id.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

    /**
     * Results from this adapter are not null-checked, so a JSON null for file_key is kept and
     * passed on as is.
     */
    private val fileKeyAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fileKey")

    private val filePermissionInviteNumUsersAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "filePermissionInviteNumUsers")

    @Volatile
    private var constructorCache: Constructor<FilePermissionsShareSheetNewRoleInviteSent>? = null

    override fun fromJson(reader: JsonReader): FilePermissionsShareSheetNewRoleInviteSent
    {
        var nativeViewerSessionId: String? = null
        var fileKey: String? = null
        var trackingSessionId: String? = null
        var filePermissionInviteNumUsers: Int? = null
        var nativeSessionSequenceId: String? = null

        // The mask starts with every bit set, and clearing bit 1 records that file_key was
        // present: -1 and 0xfffffffd gives 0xfffffffd, which is -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on a required key throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> nativeViewerSessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
                1 -> {
                    fileKey = fileKeyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> trackingSessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
                3 -> filePermissionInviteNumUsers = filePermissionInviteNumUsersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("filePermissionInviteNumUsers", "file_permission_invite_num_users", reader)
                4 -> nativeSessionSequenceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "nativeSessionSequenceId",
                                "native_session_sequence_id",
                                reader
                        )
            }
        }
        reader.endObject()
        // When file_key appeared, the mask equals 0xfffffffd and the plain constructor gets every
        // argument. A required key that never appeared throws missingProperty here, after the
        // whole object has been read.
        val resultNotNull = if (mask == 0xfffffffd.toInt()) {
            FilePermissionsShareSheetNewRoleInviteSent(
                    nativeViewerSessionId = nativeViewerSessionId
                            ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                    fileKey = fileKey,
                    trackingSessionId = trackingSessionId
                            ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id",
                                    reader),
                    filePermissionInviteNumUsers = filePermissionInviteNumUsers
                            ?: throw Util.missingProperty("filePermissionInviteNumUsers",
                                    "file_permission_invite_num_users", reader)
            )
        } else {
            // Otherwise the synthetic constructor takes the mask and a marker in its two extra
            // slots, which lets the class fill in its own value for the absent file_key; fileKey
            // is still null at this point.
            val localConstructor = constructorCache ?:
            FilePermissionsShareSheetNewRoleInviteSent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            localConstructor.newInstance(
                    nativeViewerSessionId
                            ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
                    fileKey,
                    trackingSessionId
                            ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id",
                                    reader),
                    filePermissionInviteNumUsers
                            ?: throw Util.missingProperty("filePermissionInviteNumUsers",
                                    "file_permission_invite_num_users", reader),
                    mask,
                    null
            )
        }
        // native_session_sequence_id is not a constructor argument, so it is assigned afterwards
        // and only when the JSON had it; otherwise the object's own value stays.
        return resultNotNull.apply {
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    override fun toJson(writer: JsonWriter, value: FilePermissionsShareSheetNewRoleInviteSent?) {
        // A null value is refused, so callers who need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written every time, and native_session_sequence_id is read back from
        // the object.
        writer.beginObject()
        writer.name("native_viewer_session_id")
        stringAdapter.toJson(writer, value.nativeViewerSessionId)

        writer.name("file_key")
        fileKeyAdapter.toJson(writer, value.fileKey)

        writer.name("tracking_session_id")
        stringAdapter.toJson(writer, value.trackingSessionId)

        writer.name("file_permission_invite_num_users")
        filePermissionInviteNumUsersAdapter.toJson(writer, value.filePermissionInviteNumUsers)

        writer.name("native_session_sequence_id")
        stringAdapter.toJson(writer, value.nativeSessionSequenceId)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 64 equals the length of the fixed text.
        return buildString(64) { append("GeneratedJsonAdapter(FilePermissionsShareSheetNewRoleInviteSent)") }
    }
}
