/*
 * Holds the app's network-wide settings: one Moshi instance that decodes server-driven feed
 * blocks, the backend base URL, and fixed query and endpoint names. The base URL is set once, when
 * the file's properties are first initialized, by passing an explicit server through
 * verifyAndReturnValid. That function falls back to a default chosen by release channel only when
 * it is given null. Extensions such as getRedeemReferrerFromAuthId read FIGMA_BASE_URL at call
 * time, so a later reassignment changes the URLs they build.
 */
package com.norbenix.figma.network

import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.BuildGatingUtil.ReleaseChannel
import com.norbenix.figma.serverdrivenfeed.network.ActionableAttachment
import com.norbenix.figma.serverdrivenfeed.network.AttachmentBlock
import com.norbenix.figma.serverdrivenfeed.network.BodyAndThumbnailAttachment
import com.norbenix.figma.serverdrivenfeed.network.HtmlText
import com.norbenix.figma.serverdrivenfeed.network.NoMatchAttachment
import com.norbenix.figma.serverdrivenfeed.network.NotificationAvatar
import com.norbenix.figma.serverdrivenfeed.network.NotificationFileThumbnail
import com.norbenix.figma.serverdrivenfeed.network.NotificationImage
import com.norbenix.figma.serverdrivenfeed.network.NotificationImageThumbnail
import com.norbenix.figma.serverdrivenfeed.network.NotificationTitle
import com.norbenix.figma.serverdrivenfeed.network.Reacji
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

/**
 * Each polymorphic factory picks a subtype from the "_block_type" field. KotlinJsonAdapterFactory
 * is added last because Moshi tries factories in the order they were added, so the specific ones
 * win. Only attachments have a default: an unknown attachment label decodes to NoMatchAttachment,
 * while an unknown title or image label fails with a JsonDataException.
 */
val MOSHI: Moshi = Moshi.Builder()
    .add(Date::class.java, Rfc3339DateJsonAdapter())
    // Each title block type maps to its own subtype of [NotificationTitle]
    .add(
        PolymorphicJsonAdapterFactory.of(NotificationTitle::class.java, "_block_type")
            .withSubtype(
                HtmlText::class.java,
                "HtmlTextBlock"
            )
            .withSubtype(
                Reacji::class.java,
                "ReacjiBlock"
            )
    )
    .add(
        PolymorphicJsonAdapterFactory.of(AttachmentBlock::class.java, "_block_type")
            .withSubtype(
                BodyAndThumbnailAttachment::class.java,
                "BodyAndThumbnailAttachment"
            )
            .withSubtype(
                ActionableAttachment::class.java,
                "ActionableAttachment"
            )
            .withDefaultValue(NoMatchAttachment("NoMatchAttachment"))
    )
    // Add support for each type of notification image - if new types are added to the backend, make sure to add them here
    .add(
        PolymorphicJsonAdapterFactory.of(NotificationImage::class.java, "_block_type")
            .withSubtype(
                NotificationAvatar::class.java,
                "ImageBlock"
            )
            .withSubtype(
                NotificationFileThumbnail::class.java,
                "FileThumbnailBlock"
            )
            .withSubtype(
                NotificationImageThumbnail::class.java,
                "ImageThumbnailBlock"
            )
    )
    .add(KotlinJsonAdapterFactory())
    .build()

var FIGMA_BASE_URL = verifyAndReturnValid("https://www.norbenix.com")

const val FIREBASE_TOKEN: String = "firebase_token"
const val SECRET_PARAM_NAME: String = "g_secret"
const val FIGMA_SCHEME = "figma"
const val USER_ENDPOINT: String = "api/user"
/**
 * Query parameter names used to carry identifiers into the app.
 */
const val THREAD_ID = "thread_id"
const val COMMENT_ID = "comment_id"
const val FILE_KEY = "file_key"

const val PROJECT_ID = "folder_id"

fun verifyAndReturnValid(apiServer: String?): String {
    // if there is no server provided pull one from the build config
    val server = apiServer ?: getDefaultBaseUrlForBuild()

    // non-figma backends are not verified
    if (!server.contains("norbenix.com")) return server

    // figma.com backends must use https
    if (!server.contains("https://")) {
        throw RuntimeException("URL should be pre-fixed with https")
    }
    return server
}

private fun getDefaultBaseUrlForBuild(): String {
    // The when has no else branch, so adding a release channel fails to compile until it is mapped
    // here.
    return when (BuildGatingUtil.releaseChannel) {
        ReleaseChannel.DEBUG,
        ReleaseChannel.INTERNAL -> "https://staging.norbenix.com"
        ReleaseChannel.BETA,
        ReleaseChannel.RELEASE -> "https://www.norbenix.com"
    }
}

fun String.getRedeemReferrerFromAuthId(): String {
    return "$FIGMA_BASE_URL/app_auth/$this/grant"
}
