/*
 * Declares the Retrofit interface that maps each Figma endpoint the app uses to a suspend
 * function, with Retrofit building the implementation from the annotations. Methods returning
 * ApiResponse have their JSON body decoded into that wrapper, while those returning Response<Unit>
 * give back the raw HTTP response so callers judge only the status. Most writes declare a fixed
 * X-Csrf-Bypass header, and request bodies arrive already encoded by the caller.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.models.ApiResponse
import com.norbenix.figma.network.models.AppAuthData
import com.norbenix.figma.network.models.AppInfo
import com.norbenix.figma.network.models.CommentResponseData
import com.norbenix.figma.network.models.FileResults
import com.norbenix.figma.network.models.MarkUserNotificationActedUponResponse
import com.norbenix.figma.network.models.MarkUserNotificationRead
import com.norbenix.figma.network.models.MobileContactUserData
import com.norbenix.figma.network.models.ProjectResponseData
import com.norbenix.figma.network.models.RecentFiles
import com.norbenix.figma.network.models.RecentProto
import com.norbenix.figma.network.models.UserData
import com.norbenix.figma.network.models.UserNotificationsBell
import com.norbenix.figma.network.models.UserNotificationsResponseData
import com.norbenix.figma.serverdrivenfeed.network.ServerDrivenUserNotificationsResponseData
import com.norbenix.figma.settings.notification.models.network.NotificationSettingData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths with a leading slash resolve against the host root of the base URL, and paths without one
 * are appended to the base URL's own path, so both forms reach the same endpoint only if that base
 * URL has no path segment.
 */
interface FigmaApiRouter {
    /**
     * The fixed desc and sort values stay in the URL and Retrofit appends the query after them, so
     * searching for logo requests ?desc=false&sort=relevancy&query=logo.
     */
    @GET("/api/search/fig_files?desc=false&sort=relevancy")
    suspend fun doFileSearch(@Query("query") query: String): ApiResponse<FileResults>

    /**
     * Same route and fixed parameters as doFileSearch, but org_id is required here.
     */
    @GET("/api/search/fig_files?desc=false&sort=relevancy")
    suspend fun doFileSearchWithOrg(
        @Query("query") query: String,
        @Query("org_id") orgId: String,
    ): ApiResponse<FileResults>

    @GET("api/user")
    suspend fun getCurrentUser(): ApiResponse<UserData>

    @GET("/api/folders/{folder_id}")
    suspend fun getProject(@Path("folder_id") projectId: String): ApiResponse<ProjectResponseData>

    /**
     * Retrofit leaves a null orgId out of the URL instead of sending an empty value, and it does
     * the same for every nullable query parameter below.
     */
    @GET("api/recent_files")
    suspend fun getRecentFiles(@Query("org_id") orgId: String?): ApiResponse<RecentFiles>

    @GET("api/recent_prototypes")
    suspend fun getRecentProtos(@Query("org_id") orgId: String?): ApiResponse<List<RecentProto>>

    @GET("api/user_notifications/mobile")
    suspend fun getUserNotifications(@Query("current_org_id") orgId: String?): ApiResponse<UserNotificationsResponseData>

    /**
     * Unlike getUserNotifications, the body decodes as a list, and operatingSystem and appVersion
     * must be supplied by the caller.
     */
    @GET("api/user_notifications/mobile/server_driven")
    suspend fun getServerDrivenUserNotifications(
        @Query("current_org_id") orgId: String?,
        @Query("operating_system") operatingSystem: String,
        @Query("app_version") appVersion: String,
    ): ApiResponse<List<ServerDrivenUserNotificationsResponseData>>

    /**
     * markUserNotificationRead and markUserNotificationActedUpon send the same PUT to the same
     * path. Only the body the caller builds and the type the response is decoded into tell them
     * apart.
     */
    @Headers("X-Csrf-Bypass: yes")
    @PUT("api/user_notifications")
    suspend fun markUserNotificationRead(@Body requestBody: RequestBody?): ApiResponse<MarkUserNotificationRead>

    @Headers("X-Csrf-Bypass: yes")
    @PUT("api/user_notifications")
    suspend fun markUserNotificationActedUpon(@Body requestBody: RequestBody?): ApiResponse<MarkUserNotificationActedUponResponse>

    /**
     * Despite the name this is a PUT with a body, so turning it into a GET would drop what the
     * caller sends.
     */
    @Headers("X-Csrf-Bypass: yes")
    @PUT("api/user_notifications_bell/mobile")
    suspend fun getUserNotificationsBell(@Body requestBody: RequestBody?): ApiResponse<UserNotificationsBell>

    /**
     * No body is decoded, so success is read from the HTTP status alone.
     */
    @Headers("X-Csrf-Bypass: yes")
    @POST("api/user_notifications/mobile/mark_read")
    suspend fun markAllUserNotificationsRead(@Body requestBody: RequestBody?): Response<Unit>

    @GET("/logout")
    suspend fun logout(): Response<Unit>

    /**
     * locale defaults to null, which Retrofit omits, so callers that skip it send only token,
     * operating system and app version.
     */
    @Headers("X-Csrf-Bypass: yes")
    @POST("/api/mobile-app/token-registration")
    suspend fun registerFirebaseToken(
        @Query("firebase_token") token: String,
        @Query("operating_system") operatingSystem: String,
        @Query("app_version") appVersion: String,
        @Query("locale") locale: String? = null,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @HTTP(method = "DELETE", path = "/api/mobile-app/token-registration")
    suspend fun unregisterFirebaseToken(@Query("firebase_token") token: String): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @POST("/api/file/{file_key}/comments/{thread_id}")
    suspend fun replyToComment(
        @Path("file_key") fileKey: String,
        @Path("thread_id") threadId: String,
        @Body requestBody: RequestBody,
    ): ApiResponse<CommentResponseData>

    /**
     * This method and resolveCommentThread hit the same PUT route, one written with a leading
     * slash and one without. They differ in the body sent and in whether the response is decoded.
     */
    @Headers("X-Csrf-Bypass: yes")
    @PUT("/api/file/{file_key}/comments/{comment_id}")
    suspend fun setCommentMessage(
        @Path("file_key") fileKey: String,
        @Path("comment_id") commentId: String,
        @Body requestBody: RequestBody,
    ): ApiResponse<CommentResponseData>

    @DELETE("/api/file/{file_key}/comments/{comment_id}")
    @Headers("X-Csrf-Bypass: yes")
    suspend fun deleteComment(
        @Path("file_key") fileKey: String,
        @Path("comment_id") commentId: String,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @POST("api/file/{file_key}/comments/{comment_id}/reactions")
    suspend fun createCommentReaction(
        @Path("file_key") fileKey: String,
        @Path("comment_id") commentId: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @HTTP(method = "DELETE", path = "api/file/{file_key}/comments/{comment_id}/reactions", hasBody = true)
    suspend fun deleteCommentReaction(
        @Path("file_key") fileKey: String,
        @Path("comment_id") commentId: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @PUT("api/file/{file_key}/comments/{comment_id}")
    suspend fun resolveCommentThread(
        @Path("file_key") fileKey: String,
        @Path("comment_id") commentThreadId: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @POST("/api/file/{file_key}/comments")
    suspend fun createComment(
        @Path("file_key") fileKey: String,
        @Body requestBody: RequestBody,
    ): ApiResponse<CommentResponseData>

    /**
     * Same folder path as getProject, but as a PUT carrying a caller-built body.
     */
    @Headers("X-Csrf-Bypass: yes")
    @PUT("/api/folders/{folder_id}")
    suspend fun toggleProjectFavorite(
        @Path("folder_id") projectId: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    /**
     * A null query is dropped from the URL entirely.
     */
    @GET("/api/mobile/contacts/{file_key}")
    @Headers("X-Csrf-Bypass: yes")
    suspend fun searchMobileContacts(
        @Path("file_key") fileKey: String,
        @Query("query") query: String?,
    ): ApiResponse<List<MobileContactUserData>>

    @Headers("X-Csrf-Bypass: yes")
    @POST("/api/file/{file_key}/unread_comments")
    suspend fun markCommentsAsUnread(
        @Path("file_key") fileKey: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/file/{file_key}/unread_comments", hasBody = true)
    @Headers("X-Csrf-Bypass: yes")
    suspend fun markCommentsAsRead(
        @Path("file_key") fileKey: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @POST("api/session/app_auth?app_type=mobile")
    suspend fun getAppAuth(): ApiResponse<AppAuthData>

    // Notification settings
    @GET("/api/user_communication_preference")
    suspend fun getNotificationCommunicationPreference(
        @Query("channel_type") channelType: String,
        @Query("policy_types_csv") policyIds: String,
    ): ApiResponse<NotificationSettingData>

    /**
     * Retrofit writes the Boolean as the text true or false for channel_setting.
     */
    @Headers("X-Csrf-Bypass: yes")
    @POST("/api/user_communication_preference/channel_policy")
    suspend fun setNotificationChannelPreference(
        @Query("channel_type") channelId: String,
        @Query("channel_setting") isEnabled: Boolean,
    ): Response<Unit>

    @Headers("X-Csrf-Bypass: yes")
    @PUT("/api/user_communication_preference/single_policy")
    suspend fun setNotificationCommunicationPreference(
        @Query("channel_type") channelId: String,
        @Query("policy_type") policyId: String,
        @Query("policy_setting") policySetting: String,
    ): Response<Unit>

    /**
     * The Referer header is supplied per call rather than fixed, and the secret goes as a query
     * parameter on a POST with no body.
     */
    @POST("/api/session/app_auth/redeem")
    suspend fun redeemAuthSecret(
        @Header("Referer") referer: String,
        @Query("g_secret") secret: String,
    ): Response<Unit>

    @GET("/api/mobile-app/app-info")
    suspend fun getAppInfo(): ApiResponse<AppInfo>
}
