package com.norbenix.figma.network.api

import android.util.Log

/**
 * Logs each API call made through it: its name and fields when it starts, and how long it took
 * when it ends or fails.
 */
object LoggingInterceptor {
  private const val TAG = "FigmaApiCall"

  suspend fun <T> withApiCallLogging(
    name: String,
    fields: Map<String, Any?> = emptyMap(),
    block: suspend () -> T,
  ): T {
    Log.d(TAG, "$name started $fields")
    val startMs = System.currentTimeMillis()
    try {
      return block().also {
        Log.d(TAG, "$name finished in ${System.currentTimeMillis() - startMs} ms")
      }
    } catch (e: Exception) {
      Log.w(TAG, "$name failed in ${System.currentTimeMillis() - startMs} ms", e)
      throw e
    }
  }
}
