package favorites

import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.models.ClientMeta
import com.squareup.moshi.JsonAdapter

/**
 * Reads the clientMeta JSON text of favorited files and prototypes.
 */
val clientMetaJsonAdapter: JsonAdapter<ClientMeta> = MOSHI.adapter(ClientMeta::class.java)
