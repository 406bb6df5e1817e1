/*
 * Data class for the authenticated event; appAuthId is the only optional field and defaults to
 * null when its app_auth_id key is absent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Authenticated(
    @param:Json(name = "web_locale") val webLocale: String,
    @param:Json(name = "device_locale") val deviceLocale: String,
    @param:Json(name = "app_auth_id") val appAuthId: String? = null,
    @param:Json(name = "from_login") val fromLogin: Boolean,
) : FigmentEvent("authenticated")
