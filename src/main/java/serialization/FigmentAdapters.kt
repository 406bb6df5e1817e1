package serialization

import com.norbenix.figma.figment.models.BackwardsCompatibleEvent
import com.norbenix.figma.figment.models.FigmentRequestPayload
import com.norbenix.figma.network.MOSHI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * Adapters for the stored analytics payloads.
 */
object FigmentAdapters {
    /**
     * Reads a stored payload; its data.name is the event name, read from the "event" key.
     */
    val payloadAdapter: JsonAdapter<FigmentRequestPayload<BackwardsCompatibleEvent>> =
        MOSHI.adapter(
            Types.newParameterizedType(
                FigmentRequestPayload::class.java,
                BackwardsCompatibleEvent::class.java
            )
        )
}
