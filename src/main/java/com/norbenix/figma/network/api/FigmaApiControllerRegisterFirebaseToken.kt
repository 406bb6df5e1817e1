/*
 * Registers a push token, sending android as the operating system, a fixed app version and the
 * locale in web format.
 */
package com.norbenix.figma.network.api

import android.util.Log
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.network.api.FigmaApiController.ApiResult

suspend fun FigmaApiController.registerFirebaseTokenRequest(
  token: String,
): ApiResult<Unit> {
  // The split keeps the text before the first hyphen; "28.0.0" has none, so it stays whole.
  val appVersion = "28.0.0".split("-")[0]
  Log.d("token", appVersion)
  return RETROFIT_ROUTER
    .registerFirebaseToken(
      token = token,
      operatingSystem = "android",
      appVersion = appVersion,
      locale = LocaleUtil.getLocaleInWebFormat(),
    ).toApiResponse()
}
