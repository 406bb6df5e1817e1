package com.norbenix.figma.network.api

import com.norbenix.figma.figment.Event
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.api.FigmaApiController.toApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Uploads stored analytics events. Each event's payload is already JSON, so a batch is sent as
 * one JSON array of those payloads.
 */
object FigmentApiService {
    private interface FigmentRouter {
        @Headers("X-Csrf-Bypass: yes")
        @POST("/api/figment/events")
        suspend fun uploadEvents(@Body events: RequestBody): Response<Unit>
    }

    suspend fun uploadToFigment(events: List<Event>): ApiResult<Unit> =
        FigmaApiController.safeRequest {
            val body = events.joinToString(",", "[", "]") { it.payload }
                .toRequestBody("application/json".toMediaType())
            router().uploadEvents(body).toApiResponse()
        }

    // Built per call, so an overridden base URL applies to the next upload.
    private fun router(): FigmentRouter =
        Retrofit.Builder()
            .baseUrl(FIGMA_BASE_URL)
            .client(FigmaApiController.OK_HTTP_CLIENT)
            .build()
            .create(FigmentRouter::class.java)
}
