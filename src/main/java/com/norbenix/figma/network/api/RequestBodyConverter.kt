/*
 * Turns request payload objects into OkHttp JSON request bodies by serializing them with Moshi
 * adapters built from the shared MOSHI instance. Callers can use the generic getRequestBody, which
 * finds an adapter through a name-keyed cache, or call a typed toRequestBody extension, each of
 * which has its own adapter field. Every path ends the same way, turning the JSON string into a
 * body tagged with the JSON media type.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.models.CommentCreationPayload
import com.norbenix.figma.network.models.CommentEditPayload
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload
import com.norbenix.figma.network.models.CommentReplyPayload
import com.norbenix.figma.network.models.MarkAllUserNotificationsReadPayload
import com.norbenix.figma.network.models.MarkUserNotificationActedUponPayload
import com.norbenix.figma.network.models.MarkUserNotificationReadPayload
import com.norbenix.figma.network.models.ProjectFavoritePayload
import com.norbenix.figma.network.models.ResolveCommentThreadPayload
import com.norbenix.figma.network.models.UserNotificationsBellPayload
import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyConverter {

    /**
     * Media type given to every body built here. It names no charset, so OkHttp encodes the JSON
     * string as UTF-8 and adds that charset to the body's content type.
     */
    val JSON: MediaType = "application/json".toMediaType()

    /**
     * Public because the public inline getMoshiAdapter is inlined at call sites, and Kotlin does
     * not let public inline functions touch private members.
     */
    val moshiMap = HashMap<String, JsonAdapter<Any>>()

    // Adapters are cached by the canonical name of the payload type.
    @Deprecated("Moshi already caches adapters and pre-generates adapters for types marked @JsonClass(generateAdapter = true)")
    inline fun <reified T> getMoshiAdapter(): JsonAdapter<T> {
        // The first request for a type builds an adapter and stores it. For ProjectFavoritePayload
        // the key is "com.norbenix.figma.network.models.ProjectFavoritePayload", and later calls
        // for that type reuse the stored adapter.
        if(!moshiMap.containsKey(T::class.java.canonicalName)){
            val freshAdapter = MOSHI.adapter(T::class.java)
            moshiMap[T::class.java.canonicalName] = freshAdapter as JsonAdapter<Any>
        }
        // The unchecked cast back to JsonAdapter<T> holds only because each key is stored together
        // with the adapter built for that same class.
        return moshiMap[T::class.java.canonicalName] as JsonAdapter<T>
    }

    /**
     * The reified T picks the adapter, so the static type at the call site decides how the payload
     * is serialized.
     */
    inline fun <reified T> getRequestBody(payload:T) : RequestBody {
        val adapter = getMoshiAdapter<T>()
        return adapter.toJson(payload).toRequestBody(JSON)
    }

    /**
     * lazyOf wraps a value that already exists, so this adapter is built when the object is
     * initialized, just as the plain fields below are.
     */
    private val projectFavoritePayloadAdapter by lazyOf(MOSHI.adapter(ProjectFavoritePayload::class.java))
    fun ProjectFavoritePayload.toRequestBody(): RequestBody {
        // These member extensions can only be called where RequestBodyConverter is the receiver in
        // scope, for example inside with(RequestBodyConverter) or after importing its members.
        return this.let {
            projectFavoritePayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val commentCreationPayloadAdapter by lazyOf(MOSHI.adapter(CommentCreationPayload::class.java))
    fun CommentCreationPayload.toRequestBody(): RequestBody {
        return this.let {
            commentCreationPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val commentEditPayloadAdapter = MOSHI.adapter(CommentEditPayload::class.java)
    fun CommentEditPayload.toRequestBody(): RequestBody {
        return this.let {
            commentEditPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val commentReplyPayloadAdapter = MOSHI.adapter(CommentReplyPayload::class.java)
    fun CommentReplyPayload.toRequestBody(): RequestBody {
        return this.let {
            commentReplyPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val commentReadStatusTogglePayloadAdapter = MOSHI.adapter(CommentReadStatusTogglePayload::class.java)
    fun CommentReadStatusTogglePayload.toRequestBody(): RequestBody {
        return this.let {
            commentReadStatusTogglePayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val resolveCommentThreadPayloadAdapter = MOSHI.adapter(ResolveCommentThreadPayload::class.java)
    fun ResolveCommentThreadPayload.toRequestBody(): RequestBody {
        return this.let {
            resolveCommentThreadPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val userNotificationsBellPayloadAdapter = MOSHI.adapter(UserNotificationsBellPayload::class.java)
    fun UserNotificationsBellPayload.toRequestBody(): RequestBody {
        return this.let {
            userNotificationsBellPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val markUserNotificationReadPayloadAdapter = MOSHI.adapter(MarkUserNotificationReadPayload::class.java)
    fun MarkUserNotificationReadPayload.toRequestBody(): RequestBody {
        return this.let {
            markUserNotificationReadPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val markAllUserNotificationsReadPayloadAdapter = MOSHI.adapter(MarkAllUserNotificationsReadPayload::class.java)
    fun MarkAllUserNotificationsReadPayload.toRequestBody(): RequestBody {
        return this.let {
            markAllUserNotificationsReadPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    private val markUserNotificationsActionedPayloadAdapter = MOSHI.adapter(MarkUserNotificationActedUponPayload::class.java)
    fun MarkUserNotificationActedUponPayload.toRequestBody(): RequestBody {
        return this.let {
            markUserNotificationsActionedPayloadAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

    /**
     * The adapter is built for the raw Map class, so the key and value types are not known when it
     * is created.
     */
    private val genericMapAdapter = MOSHI.adapter(Map::class.java)
    /**
     * Writes any map as a JSON object, for bodies that have no dedicated payload class.
     */
    fun Map<*, *>.toRequestBody(): RequestBody {
        return this.let {
            genericMapAdapter.toJson(it)
        }.toRequestBody(JSON)
    }

}
