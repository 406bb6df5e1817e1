@file:JvmName("LiveGraphEventBusKt")

package com.norbenix.figma.network

import android.util.Log
import com.squareup.moshi.JsonDataException
import java.io.IOException

/**
 * The name to give to the JS interface back to the Android app
 */
const val JS_INTERFACE_NAME = "MobileApp"

/** Runs a bridge callback's [notify]; an update whose data does not parse is logged and dropped. */
internal suspend fun notifyDroppingUnparsableData(tag: String, notify: suspend () -> Unit) {
    try {
        notify()
    } catch (e: IOException) {
        Log.w(tag, "Could not parse bridge data", e)
    } catch (e: JsonDataException) {
        Log.w(tag, "Could not parse bridge data", e)
    }
}
