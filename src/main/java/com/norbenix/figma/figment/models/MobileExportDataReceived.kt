/*
 * Describes the mobile_export_data_received event, with a required export format and delivery
 * method and an optional nullable byte count in fileSizeBytes.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi's code generator emits no adapter here, so encoding depends
 * on the adapter factories registered with the Moshi instance.
 */
@JsonClass(generateAdapter = false)
data class MobileExportDataReceived(
        @Json(name = "native_viewer_session_id")
        val nativeViewerSessionId: String,
        @Json(name = "file_key")
        val fileKey: String? = null,
        @Json(name = "tracking_session_id")
        val trackingSessionId: String,
        @Json(name = "file_type")
        val fileType: String,
        @Json(name = "export_target")
        val exportTarget: String,
        @Json(name = "export_format")
        val exportFormat: String,
        @Json(name = "delivery")
        val delivery: String,
        @Json(name = "file_size_bytes")
        val fileSizeBytes: Long? = null
) : FigmentEvent("mobile_export_data_received")
