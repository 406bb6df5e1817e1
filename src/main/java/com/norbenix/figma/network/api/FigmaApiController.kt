/*
 * Builds the shared OkHttp client and Retrofit router for the Figma backend, and wraps every
 * backend call in a retrying error handler. Each public suspend method hands a lambda that calls a
 * request helper to safeRequest. safeRequest turns thrown exceptions into an ApiResult and retries
 * only unknown-host and socket-timeout failures, with exponential backoff. The router is built
 * lazily from the global FIGMA_BASE_URL and is rebuilt on next use after overrideBaseUrl changes
 * that URL. Every response passes through an interceptor that notifies AuthRepository about
 * IP-restricted 403 responses and about 401 or 403 responses from the exact /api/user URL.
 */
package com.norbenix.figma.network.api

import android.content.Context
import android.util.Log
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.R
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.feed.repo.UserNotificationData
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.model.User
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.ResettableLazy
import com.norbenix.figma.network.WebViewCookieJar
import com.norbenix.figma.network.resettableLazy
import com.norbenix.figma.network.verifyAndReturnValid
import com.norbenix.figma.network.models.AppAuthData
import com.norbenix.figma.network.models.AppInfo
import com.norbenix.figma.network.models.CommentCreationPayload
import com.norbenix.figma.network.models.CommentEditPayload
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload
import com.norbenix.figma.network.models.CommentReplyPayload
import com.norbenix.figma.network.models.ErrorResponse
import com.norbenix.figma.network.models.MarkUserNotificationActedUponResponse
import com.norbenix.figma.network.models.MutationInputModels
import com.norbenix.figma.network.models.ResolveCommentThreadPayload
import com.norbenix.figma.network.models.UserNotificationsBell
import com.norbenix.figma.network.models.UserNotificationsBellPayload
import com.norbenix.figma.serverdrivenfeed.network.NotificationActionType
import com.norbenix.figma.serverdrivenfeed.network.ServerDrivenUserNotificationsResponseData
import com.norbenix.figma.settings.FigmaRemoteServerUtil
import com.squareup.moshi.JsonDataException
import java.io.EOFException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object FigmaApiController {
  /**
   * Reason value matched against the parsed error body of a 403 response, and also written into
   * the fake 403 body used by the debug experiment.
   */
  private const val IP_ACCOUNT_RESTRICTION = "ip_account_restriction"

  private const val HTTP_OK = 200
  private const val HTTP_NOT_FOUND = 404
  /**
   * Status used when no HTTP code is available, which is every exception except HttpException and
   * UnknownHostException.
   */
  private const val UNKNOWN_ERROR = -1

  /**
   * One client shared by all calls, with a 30 second limit on connect, read, write and the whole
   * call; each retry in safeRequest is a separate call with its own limits.
   */
  val OK_HTTP_CLIENT: OkHttpClient = OkHttpClient().newBuilder()
    .connectTimeout(30L, TimeUnit.SECONDS)
    .readTimeout(30L, TimeUnit.SECONDS)
    .writeTimeout(30L, TimeUnit.SECONDS)
    .callTimeout(30L, TimeUnit.SECONDS)
    .cookieJar(WebViewCookieJar())
    .addInterceptor(RedirectSafetyInterceptor())
    .build()

  // Lazy delegate to allow resetting Retrofit when base URL is overriden
  private val retrofitServiceDelegate: ResettableLazy<FigmaApiRouter> = resettableLazy {
    // Reads FIGMA_BASE_URL only when the router is built, so a later change to the URL has no
    // effect until the delegate is reset.
    Retrofit
      .Builder()
      .baseUrl(FIGMA_BASE_URL)
      .addConverterFactory(MoshiConverterFactory.create(MOSHI))
      .client(OK_HTTP_CLIENT)
      .build()
      .create(FigmaApiRouter::class.java)
  }
  /**
   * Every read goes through the resettable delegate, so the first read after a reset gets a router
   * built against the current base URL.
   */
  val RETROFIT_ROUTER: FigmaApiRouter by retrofitServiceDelegate

  fun overrideBaseUrl(context: Context) {
    // The stored admin override is applied only in debug or internal builds, and only when the
    // selected remote server is prod, staging or the local dev server.
    if ((BuildGatingUtil.isDebugBuild() || BuildGatingUtil.isInternalBuild()) &&
        (FigmaRemoteServerUtil.isProd() || FigmaRemoteServerUtil.isStaging() || FigmaRemoteServerUtil.isLocalDevServer())
    ) {
      // A null preference means no override is stored, and nothing changes; a stored value equal
      // to the current URL also skips the reset and keeps the existing router.
      UserDiskPrefs.readFromDisk(
        UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl,
        context
      )?.let { overrideUrl ->
        if (FIGMA_BASE_URL != overrideUrl) {
          // The result of verifyAndReturnValid becomes the global base URL, which the interceptor
          // also uses to build the /api/user URL it compares against.
          FIGMA_BASE_URL = verifyAndReturnValid(overrideUrl)
          // Without this reset, the cached router would keep sending requests to the old base URL.
          retrofitServiceDelegate.reset()
        }
      }
    }
  }

  /**
   * Each public call below uses the default limits: up to six attempts, and a cap of 32000 ms on
   * any single backoff.
   */
  suspend fun registerFirebaseToken(token: String): ApiResult<Unit> =
    safeRequest { registerFirebaseTokenRequest(token) }

  suspend fun unregisterFirebaseToken(token: String): ApiResult<Unit> =
    safeRequest { unregisterFirebaseTokenRequest(token) }

  suspend fun getAppAuth(): ApiResult<AppAuthData> =
    safeRequest { getAppAuthRequest() }

  suspend fun redeemAuthSecret(referer: String, secret: String): ApiResult<Unit> =
    safeRequest { redeemAuthSecretRequest(referer, secret) }

  suspend fun logout(): ApiResult<Unit> =
    safeRequest { logoutRequest() }

  suspend fun getAppInfo(): ApiResult<AppInfo> =
    safeRequest { getAppInfoRequest() }

  suspend fun getCurrentUser(): ApiResult<User> =
    safeRequest { getCurrentUserRequest() }

  suspend fun doFileSearch(query: String): ApiResult<List<File>> =
    safeRequest { doFileSearchRequest(query) }

  suspend fun doFileSearchWithOrg(query: String, orgId: String): ApiResult<List<File>> =
    safeRequest { doFileSearchWithOrgRequest(query, orgId) }

  suspend fun getProject(projectId: String): ApiResult<Project> =
    safeRequest { getProjectRequest(projectId) }

  /**
   * The helper takes shouldFavorite before projectId, the reverse of this method's parameter
   * order; the nullable flag is passed through unchanged.
   */
  suspend fun toggleProjectFavorite(projectId: String, shouldFavorite: Boolean?): ApiResult<Unit> =
    safeRequest { toggleProjectFavoriteRequest(shouldFavorite, projectId) }

  suspend fun createCommentReaction(input: MutationInputModels.CommentReactionToggleInput): ApiResult<Unit> =
    safeRequest { createCommentReactionRequest(input) }

  suspend fun deleteCommentReaction(input: MutationInputModels.CommentReactionToggleInput): ApiResult<Unit> =
    safeRequest { deleteCommentReactionRequest(input) }

  suspend fun createComment(payload: CommentCreationPayload): ApiResult<Comment> =
    safeRequest { createCommentRequest(payload) }

  suspend fun deleteComment(commentKey: CommentKey): ApiResult<Unit> =
    safeRequest { deleteCommentRequest(commentKey) }

  suspend fun editComment(
    commentKey: CommentKey,
    messagePayload: CommentEditPayload,
  ): ApiResult<Comment> =
    safeRequest { editCommentRequest(messagePayload, commentKey) }

  suspend fun replyToComment(
    fileKey: String,
    threadId: String,
    messagePayload: CommentReplyPayload,
  ): ApiResult<Comment> =
    safeRequest { replyToCommentRequest(messagePayload, fileKey, threadId) }

  suspend fun markCommentThreadsAsRead(
    fileKey: String,
    commentReadStatusTogglePayload: CommentReadStatusTogglePayload,
  ): ApiResult<Unit> =
    safeRequest { markCommentThreadsAsReadRequest(commentReadStatusTogglePayload, fileKey) }

  suspend fun markCommentThreadsAsUnread(
    fileKey: String,
    commentReadStatusTogglePayload: CommentReadStatusTogglePayload,
  ): ApiResult<Unit> =
    safeRequest { markCommentThreadsAsUnreadRequest(commentReadStatusTogglePayload, fileKey) }

  suspend fun resolveCommentThread(
    fileKey: String,
    commentThreadId: String,
    resolveCommentThreadPayload: ResolveCommentThreadPayload,
  ): ApiResult<Unit> =
    safeRequest {
      resolveCommentThreadRequest(
        resolveCommentThreadPayload,
        fileKey,
        commentThreadId,
      )
    }

  /**
   * A null orgId is passed straight to the helper.
   */
  suspend fun getServerDrivenUserNotifications(orgId: String?): ApiResult<List<ServerDrivenUserNotificationsResponseData>> =
    safeRequest { getServerDrivenUserNotificationsRequest(orgId) }

  suspend fun getUserNotifications(orgId: String?): ApiResult<List<UserNotificationData>> =
    safeRequest { getUserNotificationsRequest(orgId) }

  suspend fun getUserNotificationsBell(payload: UserNotificationsBellPayload): ApiResult<UserNotificationsBell> =
    safeRequest { getUserNotificationsBellRequest(payload) }

  suspend fun markUserNotificationRead(notificationId: String): ApiResult<String> =
    safeRequest { markUserNotificationReadRequest(notificationId) }

  suspend fun markAllUserNotificationsRead(orgId: String?): ApiResult<Unit> =
    safeRequest { markAllUserNotificationsReadRequest(orgId) }

  /**
   * Internal, unlike the other calls, and passes its arguments to the helper by name.
   */
  internal suspend fun markUserNotificationActedUpon(
    notificationId: String,
    actionType: NotificationActionType
  ): ApiResult<MarkUserNotificationActedUponResponse> =
    safeRequest {
      markUserNotificationActedUponRequest(
        notificationId = notificationId,
        actionType = actionType
      )
    }

  suspend fun getRecentFiles(orgId: String? = null): ApiResult<List<File>> =
    safeRequest { getRecentFilesRequest(orgId) }

  suspend fun getRecentProtos(orgId: String? = null): ApiResult<List<Prototype>> =
    safeRequest { getRecentProtosRequest(orgId) }

  suspend fun searchMobileContacts(
    fileKey: String,
    query: String,
  ): ApiResult<List<CommentUser>> =
    safeRequest { searchMobileContactsRequest(fileKey, query) }

  /**
   * status holds the HTTP code, UNKNOWN_ERROR (-1), or 404 for an unknown host; on every failure
   * built by safeRequest, data is null and exception holds the thrown exception.
   */
  data class ApiResult<DataType>(
    val error: Boolean,
    val status: Int,
    val data: DataType? = null,
    val exception: Exception? = null,
  )

  /**
   * Only exactly 200 counts as success, so a 204 gives error = true, status 204; data is Unit even
   * then.
   */
  fun Response<Unit>.toApiResponse(): ApiResult<Unit> =
    ApiResult(
      error = this.code() != HTTP_OK,
      status = this.code(),
      data = Unit,
      exception = null,
    )

  /**
   * Retries only the exception types that map to shouldRetry = true, and returns every other
   * outcome right after the first attempt.
   */
  suspend fun <ResultType> safeRequest(
    retryTimes: Int = 5,
    maxBackoffMs: Long = 32_000L,
    networkCall: suspend () -> ApiResult<ResultType>,
  ): ApiResult<ResultType> {
    /**
     * retryTimes = 0 still allows a single attempt; only negative counts are rejected.
     */
    if (retryTimes < 0) throw IllegalStateException("Can only retry non-negative times")
    /**
     * Placeholder; the loop always runs at least once and overwrites it.
     */
    var resultWithRetryMetadata = ResultWithRetryMetadata<ResultType>(
      ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = null),
      shouldRetry = true,
    )
    /**
     * Runs at most retryTimes + 1 attempts, for example six attempts with the default of 5.
     */
    for (currentRetry in 0..retryTimes) {
      resultWithRetryMetadata = try {
        // The returned ApiResult is not inspected, so a result with error = true from the call
        // itself is returned without a retry.
        ResultWithRetryMetadata(result = networkCall(), shouldRetry = false)
      } catch (e: UnknownHostException) {
        // A DNS failure is reported as status 404 and retried.
        ResultWithRetryMetadata(ApiResult(error = true, status = HTTP_NOT_FOUND, data = null, exception = e), shouldRetry = true)
      } catch (e: HttpException) {
        // Carries the server's status code and is not retried.
        ResultWithRetryMetadata(ApiResult(error = true, status = e.code(), data = null, exception = e), shouldRetry = false)
      } catch (e: SocketTimeoutException) {
        // Retried with status -1.
        ResultWithRetryMetadata(ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = e), shouldRetry = true)
      } catch (e: EOFException) {
        // Reported and returned without a retry.
        FigmaErrorReporter.reportError(e)
        ResultWithRetryMetadata(ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = e), shouldRetry = false)
      } catch (e: JsonDataException) {
        // Not retry if Response couldn't convert to ResultType
        FigmaErrorReporter.reportError(e)
        ResultWithRetryMetadata(ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = e), shouldRetry = false)
      } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result; it
        // must come before the generic Exception catch, which would otherwise swallow it.
        throw e
      } catch (e: Exception) {
        // Any other exception is reported and ends the loop.
        FigmaErrorReporter.reportError(e)
        ResultWithRetryMetadata(ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = e), shouldRetry = false)
      }
      // Exponential backoff with random jitter, in ms
      val backoffMs = ((2.0f.pow(currentRetry) + Math.random()) * 1_000).toLong()
      // With jitter in [0, 1), attempt 0 waits 1000 to 1999 ms and attempt 4 waits 16000 to 16999
      // ms; attempt 5 computes at least 32000 ms and, in practice, exceeds the 32000 cap, so the
      // method returns at once.
      if (!resultWithRetryMetadata.shouldRetry || backoffMs > maxBackoffMs) return resultWithRetryMetadata.result
      // Suspends without blocking the thread, and can be cancelled, which throws
      // CancellationException out of safeRequest.
      delay(backoffMs)
    }
    /**
     * Reached only when the last allowed attempt still asked for a retry and its backoff fit under
     * the cap; the last failure is then returned.
     */
    return resultWithRetryMetadata.result
  }

  /**
   * Special wrapper class (similar to [Pair]) to surface [shouldRetry] in API results for [safeRequest]
   */
  class ResultWithRetryMetadata<ResultType>(
    val result: ApiResult<ResultType> = ApiResult(error = true, status = UNKNOWN_ERROR, data = null, exception = null),
    val shouldRetry: Boolean = true,
  )

  /**
   * Reports IP account restrictions on forbidden responses and logs out users
   * on unauthorized or forbidden responses from the user endpoint.
   */
  private class RedirectSafetyInterceptor : Interceptor {
    /**
     * Registered with addInterceptor, so it runs once per call on the final response, and it
     * returns the response it received, or the debug replacement, in every branch.
     */
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
      // The debug rewrite runs first, so the 403 branch below sees the fake IP-restriction
      // response.
      val response = chain.proceed(chain.request()).modifyIfIpDebugEnabled()
      return when {
        // peekBody copies the body without consuming it, so Retrofit can still read the same 403
        // body afterwards.
        response.code == HttpURLConnection.HTTP_FORBIDDEN -> {
          val error = parseError(response.peekBody(Long.MAX_VALUE).string())
          // The server message is preferred; a null message falls back to the localized
          // ip_protection_fallback string.
          if (error?.reason == IP_ACCOUNT_RESTRICTION) {
            AuthRepository.onIpRestrictedRequest(
              error.message ?: FigmaApplication.instance.getString(R.string.ip_protection_fallback)
            )
          } else if (response.request.url.toString() == "$FIGMA_BASE_URL/api/user") {
            // The URL comparison is an exact string match, so a query string or trailing slash on
            // the user endpoint would not trigger a logout here.
            Log.w(RedirectSafetyInterceptor::class.java.simpleName, "User not authorized. Log out!")
            AuthRepository.onUnauthorizedRequest()
          }
          // The 403 is passed on unchanged, so safeRequest still receives it as an HTTP error.
          response
        }
        // Reached only for responses to the user endpoint that are not 403, since the first branch
        // takes every 403.
        response.request.url.toString() == "$FIGMA_BASE_URL/api/user" -> {
          val code = response.code
          // A 401 from the user endpoint triggers the same logout path as an unrestricted 403.
          if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
            Log.w(RedirectSafetyInterceptor::class.java.simpleName, "User not authorized. Log out!")
            AuthRepository.onUnauthorizedRequest()
          }
          // The response is returned unchanged after the logout notice.
          response
        }
        else -> response
      }
    }

    /**
     * When the IP security debug experiment is on, a user-endpoint response is replaced by a 403
     * with an IP-restriction body, so the restriction flow can be exercised without a real
     * restriction.
     */
    fun okhttp3.Response.modifyIfIpDebugEnabled(): okhttp3.Response {
      return if (ExperimentConfig.isIpSecurityDebugTestEnabled() &&
        request.url.toString() == "$FIGMA_BASE_URL/api/user"
      ) {
        // The new body reuses the original content type, and the original body is closed once the
        // replacement is built.
        newBuilder()
          .code(HttpURLConnection.HTTP_FORBIDDEN)
          .body(
            encodeError(
              ErrorResponse(
                true,
                HttpURLConnection.HTTP_FORBIDDEN,
                IP_ACCOUNT_RESTRICTION,
                "This is a test logout from 403 " + IP_ACCOUNT_RESTRICTION
              )
            ).toResponseBody(body?.contentType())
          )
          .build()
          .also { body?.close() }
      } else {
        // Every other response passes through untouched.
        this
      }
    }

    /**
     * A null body gives null, and an IOException while parsing also gives null, so the caller
     * treats the 403 as an ordinary one.
     */
    private fun parseError(body: String?): ErrorResponse? =
      try {
        body?.let { RequestBodyConverter.getMoshiAdapter<ErrorResponse>().fromJson(it) }
      } catch (e: IOException) {
        null
      }

    /**
     * Serializes the fake error with the same Moshi adapter that parseError reads with, so the
     * round trip matches.
     */
    private fun encodeError(body: ErrorResponse): String =
      RequestBodyConverter.getMoshiAdapter<ErrorResponse>().toJson(body)
  }
}
