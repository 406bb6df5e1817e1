/*
 * Wraps the optional orgId in a payload, serializes it with RequestBodyConverter, sends it to the
 * router's mark-all-read call, and turns the response into a Unit result.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.MarkAllUserNotificationsReadPayload

suspend fun FigmaApiController.markAllUserNotificationsReadRequest(orgId: String?): ApiResult<Unit> {
  val payload = MarkAllUserNotificationsReadPayload(orgId)
  val body = with(RequestBodyConverter) { payload.toRequestBody() }
  return RETROFIT_ROUTER.markAllUserNotificationsRead(body).toApiResponse()
}
