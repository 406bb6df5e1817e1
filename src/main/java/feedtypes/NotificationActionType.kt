package feedtypes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a notification's call-to-action does, as the feed names it.
 */
@JsonClass(generateAdapter = false)
enum class NotificationActionType {
    @Json(name = "resolve")
    RESOLVE,

    @Json(name = "reject")
    REJECT
}
