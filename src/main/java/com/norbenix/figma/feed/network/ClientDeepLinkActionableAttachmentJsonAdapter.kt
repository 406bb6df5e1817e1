/*
 * Converts ClientDeepLinkActionableAttachment to and from a JSON object with the keys body and
 * deeplink. Each value goes to the adapter that the Moshi instance supplies for that field's type.
 * Reading accepts the keys in any order and ignores unknown ones, but throws if either key is
 * absent or holds null. Writing emits both keys in a fixed order.
 */
package com.norbenix.figma.feed.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientDeepLinkActionableAttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientDeepLinkActionableAttachment>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is body and 1 is deeplink.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "deeplink")

  private val bodyAdapter: JsonAdapter<AttachmentBody> = moshi.adapter(AttachmentBody::class.java,
      emptySet(), "body")

  private val deeplinkAdapter: JsonAdapter<Deeplink> = moshi.adapter(Deeplink::class.java,
      emptySet(), "deeplink")

  override fun toString(): String = "GeneratedJsonAdapter(ClientDeepLinkActionableAttachment)"

  override fun fromJson(reader: JsonReader): ClientDeepLinkActionableAttachment {
    var body: AttachmentBody? = null
    var deeplink: Deeplink? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are consumed so the loop resumes at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        1 -> deeplink = deeplinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink", "deeplink",
            reader)
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins; a key never seen leaves its local null and
    // raises missingProperty.
    return ClientDeepLinkActionableAttachment(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientDeepLinkActionableAttachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value.body)
    writer.name("deeplink")
    deeplinkAdapter.toJson(writer, value.deeplink)
    writer.endObject()
  }
}
