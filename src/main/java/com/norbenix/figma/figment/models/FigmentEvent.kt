package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.atomic.AtomicLong

/**
 * The subtype is picked by the "event" field in FigmentEventJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Suppress("unused")
sealed class FigmentEvent(val name: String) {
    /**
     * Numbers the events of this app process in the order they are created. The adapters read and
     * write it under native_session_sequence_id and keep this value when the key is absent.
     */
    @Json(name = "native_session_sequence_id")
    var nativeSessionSequenceId: String = sequence.incrementAndGet().toString()

    private companion object {
        val sequence = AtomicLong()
    }
}
