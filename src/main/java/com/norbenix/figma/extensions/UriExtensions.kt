/*
 * Rebuilds an Android Uri by keeping only chosen query parameters, reducing it to scheme and
 * authority, or dropping one named parameter.
 */
package com.norbenix.figma.extensions

import android.net.Uri

/**
 * The query parameters that are kept when stripping viewer URLs.
 */
val VIEWER_QUERY_PARAM_KEEP_LIST = setOf("page-id", "node-id", "starting-point-node-id")

fun Uri.withQueryParametersStripped(
  paramsToKeep: Set<String> = emptySet()
): Uri {
  val builder = buildUpon()
  builder.clearQuery()
  paramsToKeep.forEach {
    // Absent keys are skipped; a repeated key keeps only its first value.
    if (queryParameterNames.contains(it)) {
      builder.appendQueryParameter(it, getQueryParameter(it))
    }
  }
  return builder.build()
}

fun Uri.baseUrl(): Uri {
  // Path, query and fragment are all dropped.
  return Uri.Builder()
    .scheme(scheme)
    .encodedAuthority(encodedAuthority)
    .build()
}

fun Uri.removeUriParameter(key: String): Uri {
  val params = queryParameterNames
  val newUri = buildUpon().clearQuery()
  params.forEach {
    if (it != key) {
      newUri.appendQueryParameter(it, getQueryParameter(it))
    }
  }
  return newUri.build()
}
