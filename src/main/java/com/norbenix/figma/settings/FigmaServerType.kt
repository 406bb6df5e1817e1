/*
 * Server kinds the base-URL classification returns, with UNKNOWN for unmatched URLs.
 */
package com.norbenix.figma.settings

enum class FigmaServerType {
  STAGING,
  PROD,
  REMOTE_DEV_CLUSTER,
  LOCAL_DEV_SERVER,
  UNKNOWN
}
