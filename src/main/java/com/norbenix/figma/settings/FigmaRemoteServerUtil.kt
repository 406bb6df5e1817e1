/*
 * Classifies the build's configured base URL into a server type and derives the accepted auth
 * cookie names from it. The public checks each call getCurrentFigmaServer again, with no caching,
 * and it compares the URL against the fixed defaults in a set order. A URL that matches no branch
 * is sent to the error reporter on that call and classed as UNKNOWN.
 */
package com.norbenix.figma.settings

import android.webkit.URLUtil
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportContext
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.network.FIGMA_BASE_URL
import java.net.URI

object FigmaRemoteServerUtil {
  const val DEFAULT_PRODUCTION_BASE_URL = "https://www.norbenix.com"
  const val DEFAULT_STAGING_BASE_URL = "https://staging.norbenix.com"
  const val DEFAULT_LOCAL_DEV_URL = "http://local.devbox.example:8080"

  val validAuthCookieNames: List<String>
    // Deployed servers use the __Host- prefixed auth cookie, local dev servers use the plain one
    get() =
      when {
        // Each of these three checks classifies the URL again, so an unrecognized URL can be
        // reported up to three times in one read before it falls to the plain cookie list.
        isProd() || isStaging() || isRemoteDevCluster() ->
          listOf("__Host-figma.authn", "figma.mst")
        else -> listOf("figma.authn", "figma.mst")
      }

  /** Note: If the user is using a custom server build of the apk, the base URL is unpredictable. */
  private fun getCurrentFigmaServer(): FigmaServerType {
    return when {
      FIGMA_BASE_URL == DEFAULT_STAGING_BASE_URL -> FigmaServerType.STAGING
      FIGMA_BASE_URL == DEFAULT_PRODUCTION_BASE_URL -> FigmaServerType.PROD
      URI(FIGMA_BASE_URL).host.endsWith("local.devbox.example") ->
        FigmaServerType.LOCAL_DEV_SERVER
      FIGMA_BASE_URL.startsWith("https://") && FIGMA_BASE_URL.endsWith(".devbox.example") ->
        FigmaServerType.REMOTE_DEV_CLUSTER

      // Allow customization for internal builds or debug builds
      (BuildGatingUtil.isInternalBuild() || BuildGatingUtil.isDebugBuild()) &&
        URLUtil.isValidUrl(FIGMA_BASE_URL) -> FigmaServerType.LOCAL_DEV_SERVER
      else -> {
        FigmaErrorReporter.reportError(
          FigmaErrorReport.create(
            IllegalStateException("Current Figma server base URL is not recognized"),
            extras = arrayOf(ErrorReportContext("url", FIGMA_BASE_URL))
          )
        )
        FigmaServerType.UNKNOWN
      }
    }
  }

  fun isLocalDevServer(): Boolean = getCurrentFigmaServer() == FigmaServerType.LOCAL_DEV_SERVER

  fun isRemoteDevCluster(): Boolean = getCurrentFigmaServer() == FigmaServerType.REMOTE_DEV_CLUSTER

  fun isStaging(): Boolean = getCurrentFigmaServer() == FigmaServerType.STAGING

  fun isProd(): Boolean = getCurrentFigmaServer() == FigmaServerType.PROD
}
