/*
 * Converts FilePermissions to and from JSON with Moshi, handing each field to an adapter that is
 * looked up once from the Moshi instance when the adapter is built. fromJson matches each name
 * against a fixed table, stores values in local nullable variables, and then builds the result in
 * one of two ways. If roleRequests was seen, it calls the primary constructor. Otherwise it calls
 * a reflected constructor that takes a bitmask, and caches that constructor in a volatile field.
 * toJson writes all ten fields in one fixed order. roles, canEdit, canEditCanvas, canRead and
 * canView must be present and non-null, or parsing fails.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilePermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<FilePermissions>() {

    /**
     * Each name's position here is the index that selectName returns, so the numbered branches in
     * fromJson must follow this exact order.
     */
    private val options = JsonReader.Options.of(
        "roles",
        "roleRequests",
        "org",
        "project",
        "linkAccess",
        "canEdit",
        "canEditCanvas",
        "canRead",
        "canView",
        "canViewPrototype",
    )

    private val rolesAdapter = moshi.adapter<List<FilePermissionRole>>(
        Types.newParameterizedType(List::class.java, FilePermissionRole::class.java),
        emptySet(), "roles",
    )
    private val roleRequestsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "roleRequests",
    )
    private val organizationAdapter = moshi.adapter<PermissionOrganization>(
        PermissionOrganization::class.java,
        emptySet(), "org",
    )
    private val projectAdapter = moshi.adapter<PermissionProject>(
        PermissionProject::class.java,
        emptySet(), "project",
    )
    private val linkAccessAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "linkAccess",
    )
    /**
     * Uses the primitive boolean type, so a JSON null is returned as null and then rejected by the
     * callers; the four required flags share this one adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "canEdit",
    )
    /**
     * Uses the boxed type, so canViewPrototype may be null in JSON.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "canViewPrototype",
    )

    /**
     * Filled on the first parse that needs the reflected constructor; two threads may each look it
     * up, and whichever result is written last is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<FilePermissions>? = null

    override fun fromJson(reader: JsonReader): FilePermissions {
        var roles: List<FilePermissionRole>? = null
        var roleRequests: List<String>? = null
        var organization: PermissionOrganization? = null
        var project: PermissionProject? = null
        var linkAccess: String? = null
        var canEdit: Boolean? = null
        var canEditCanvas: Boolean? = null
        var canRead: Boolean? = null
        var canView: Boolean? = null
        var canViewPrototype: Boolean? = null
        // All bits start set; a bit is cleared when its parameter is read from JSON, and bit 1
        // (value 2) belongs to roleRequests.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with unexpectedNull, while a missing roles
                // key is only reported after the object ends, as missingProperty.
                0 -> roles = rolesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roles", "roles", reader)
                1 -> {
                    roleRequests = roleRequestsAdapter.fromJson(reader)
                    // -1 and -3 gives -3. The bit is cleared even when the value is JSON null, so
                    // a present null still chooses the primary constructor.
                    mask = mask and -3
                }
                // org, project and linkAccess stay null whether their keys are missing or set to
                // null.
                2 -> organization = organizationAdapter.fromJson(reader)
                3 -> project = projectAdapter.fromJson(reader)
                4 -> linkAccess = linkAccessAdapter.fromJson(reader)
                5 -> canEdit = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canEdit", "canEdit", reader)
                6 -> canEditCanvas = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canEditCanvas", "canEditCanvas", reader)
                7 -> canRead = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canRead", "canRead", reader)
                8 -> canView = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canView", "canView", reader)
                9 -> canViewPrototype = nullableBooleanAdapter.fromJson(reader)
                else -> { }
            }
        }
        // Reading the closing brace before the checks below means a missing-property error is
        // raised only after the whole object has been consumed.
        reader.endObject()

        // Example: for
        // {"roles":[],"canEdit":true,"canEditCanvas":false,"canRead":true,"canView":true}, mask
        // stays -1, so the else branch runs and passes -1 to the constructor.
        return if (mask == -3) {
            // roleRequests was present, so the primary constructor can be used
            FilePermissions(
                roles = roles ?: throw Util.missingProperty("roles", "roles", reader),
                roleRequests = roleRequests,
                org = organization,
                project = project,
                linkAccess = linkAccess,
                canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canEditCanvas = canEditCanvas ?: throw Util.missingProperty("canEditCanvas", "canEditCanvas", reader),
                canRead = canRead ?: throw Util.missingProperty("canRead", "canRead", reader),
                canView = canView ?: throw Util.missingProperty("canView", "canView", reader),
                canViewPrototype = canViewPrototype,
            )
        } else {
            // mask has remaining bits set — use the reflected constructor
            // to fill in missing parameters with Kotlin defaults.
            val localConstructor = cachedConstructor
                ?: FilePermissions::class.java.getDeclaredConstructor(
                    List::class.java, // roles
                    List::class.java, // roleRequests
                    PermissionOrganization::class.java, // org
                    PermissionProject::class.java, // project
                    String::class.java, // linkAccess
                    Boolean::class.javaPrimitiveType!!, // canEdit
                    Boolean::class.javaPrimitiveType!!, // canEditCanvas
                    Boolean::class.javaPrimitiveType!!, // canRead
                    Boolean::class.javaPrimitiveType!!, // canView
                    Boolean::class.javaObjectType, // canViewPrototype
                    Int::class.javaPrimitiveType!!, // mask of parameters left to defaults
                    Util.DEFAULT_CONSTRUCTOR_MARKER, // DefaultConstructorMarker
                ).also { cachedConstructor = it }
            // The arguments must follow the parameter types listed above. After them come the mask
            // and a null for the marker slot, and the required values are checked before the call,
            // so a missing one throws instead of reaching the constructor.
            val result = localConstructor.newInstance(
                roles ?: throw Util.missingProperty("roles", "roles", reader),
                roleRequests,
                organization,
                project,
                linkAccess,
                canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canEditCanvas ?: throw Util.missingProperty("canEditCanvas", "canEditCanvas", reader),
                canRead ?: throw Util.missingProperty("canRead", "canRead", reader),
                canView ?: throw Util.missingProperty("canView", "canView", reader),
                canViewPrototype,
                mask,
                null,
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: FilePermissions?) {
        // A null value is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The keys written here are the same as the names in options, so the output can be read
        // back by fromJson.
        writer.name("roles")
        rolesAdapter.toJson(writer, v.roles)
        writer.name("roleRequests")
        roleRequestsAdapter.toJson(writer, v.roleRequests)
        writer.name("org")
        organizationAdapter.toJson(writer, v.org)
        writer.name("project")
        projectAdapter.toJson(writer, v.project)
        writer.name("linkAccess")
        linkAccessAdapter.toJson(writer, v.linkAccess)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, v.canEdit)
        writer.name("canEditCanvas")
        booleanAdapter.toJson(writer, v.canEditCanvas)
        writer.name("canRead")
        booleanAdapter.toJson(writer, v.canRead)
        writer.name("canView")
        booleanAdapter.toJson(writer, v.canView)
        writer.name("canViewPrototype")
        nullableBooleanAdapter.toJson(writer, v.canViewPrototype)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilePermissions)"
}
