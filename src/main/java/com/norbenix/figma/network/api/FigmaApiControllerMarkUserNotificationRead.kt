/*
 * Sends one notification id to the mark-read call and returns the response's error and status,
 * with the id read back from responseData as the result data.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.MarkUserNotificationReadPayload

suspend fun FigmaApiController.markUserNotificationReadRequest(notificationId: String): ApiResult<String> {
  val body = with(RequestBodyConverter) { MarkUserNotificationReadPayload(notificationId).toRequestBody() }
  val response = RETROFIT_ROUTER.markUserNotificationRead(body)
  return ApiResult(
      response.error,
      response.status,
      response.responseData.id,
  )
}
