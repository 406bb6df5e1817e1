/*
 * Forwards referer and secret unchanged to the router's redeem call and returns a Unit result.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult

suspend fun FigmaApiController.redeemAuthSecretRequest(referer: String, secret: String): ApiResult<Unit> {
  return RETROFIT_ROUTER.redeemAuthSecret(referer, secret).toApiResponse()
}
