/*
 * Describes a queued URL load or JS snippet, ordering URL requests before JS ones.
 */
package com.norbenix.figma.network

import android.os.SystemClock

internal class Request(val type: Type, val url: String?, val jsCode: String?) : Comparable<Request> {
  enum class Type { URL, JS }
  val createdTime: Long = SystemClock.elapsedRealtime()
  override fun compareTo(other: Request) = when {
    type == Type.URL && other.type == Type.JS -> -1
    type == Type.JS && other.type == Type.URL -> 1
    else -> createdTime.compareTo(other.createdTime)
  }
}
