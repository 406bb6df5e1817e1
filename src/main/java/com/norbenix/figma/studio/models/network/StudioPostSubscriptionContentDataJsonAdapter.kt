/*
 * Decodes content objects into the StudioPostSubscriptionContentData subtype named by their "type"
 * key, and fromJson and toJson both forward to one delegate built at construction.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [StudioPostSubscriptionContentData].
 */
class StudioPostSubscriptionContentDataJsonAdapter(moshi: Moshi): JsonAdapter<StudioPostSubscriptionContentData?>() {
  /**
   * create returns a wildcard-typed adapter, hence the cast. Each label maps to exactly one
   * subclass, and any other label yields Unknown. For "image", Moshi's generated-adapter lookup
   * hands the object to StudioPostSubscriptionContentData_ImageJsonAdapter.
   */
  @Suppress("UNCHECKED_CAST")
  private val delegate: JsonAdapter<StudioPostSubscriptionContentData> = PolymorphicJsonAdapterFactory.of(
    StudioPostSubscriptionContentData::class.java,
    "type"
  )
    .withSubtype(StudioPostSubscriptionContentData.Image::class.java, "image")
    .withSubtype(StudioPostSubscriptionContentData.Node::class.java, "node")
    .withSubtype(StudioPostSubscriptionContentData.Video::class.java, "video")
    .withDefaultValue(StudioPostSubscriptionContentData.Unknown)
    .create(StudioPostSubscriptionContentData::class.java, emptySet(), moshi) as JsonAdapter<StudioPostSubscriptionContentData>

  override fun fromJson(reader: JsonReader): StudioPostSubscriptionContentData? = delegate.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: StudioPostSubscriptionContentData?) {
    delegate.toJson(writer, value)
  }
}
