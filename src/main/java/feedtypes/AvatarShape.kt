package feedtypes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How a notification avatar is framed.
 */
@JsonClass(generateAdapter = false)
enum class AvatarShape {
    @Json(name = "circle")
    CIRCLE,

    @Json(name = "square")
    SQUARE
}
