/*
 * Converts comment position JSON with snake_case keys to and from a CommentClientMeta. fromJson
 * reads each known key into a nullable local, skips unknown ones, and clears a mask bit for every
 * optional key it sees. After the object closes, it calls the plain constructor if all five
 * optional keys appeared, or otherwise a reflectively found defaults constructor that receives the
 * mask. toJson writes all seven properties in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentClientMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentClientMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "node_id",
      "page_id", "node_offset", "in_frame", "viewport")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeId")

  private val nullableVectorAdapter: JsonAdapter<Vector?> = moshi.adapter(Vector::class.java,
      emptySet(), "nodeOffset")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inFrame")

  private val nullableViewPortMetaAdapter: JsonAdapter<ViewPortMeta?> =
      moshi.adapter(ViewPortMeta::class.java, emptySet(), "viewport")

  @Volatile
  private var constructorRef: Constructor<CommentClientMeta>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommentClientMeta").append(')') }

  public override fun fromJson(reader: JsonReader): CommentClientMeta {
    var x: Int? = null
    var y: Int? = null
    var nodeId: String? = null
    var pageId: String? = null
    var nodeOffset: Vector? = null
    var inFrame: Boolean? = null
    var viewport: ViewPortMeta? = null
    // Bit i stands for constructor parameter i, and a set bit tells the defaults constructor to
    // use that parameter's default; starting at -1 marks every parameter as defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // x and y use a non-null Int adapter, so an explicit JSON null throws at once, while a
        // missing key is reported only after the object ends.
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        2 -> {
          nodeId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 (value 4) records that node_id was present, even when its value was
          // null, so its default is not applied.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          nodeOffset = nullableVectorAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          inFrame = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 5, so an explicit JSON null for in_frame stays null, while a missing key
          // leaves the class default of false.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          viewport = nullableViewPortMetaAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 is -1 with bits 2 through 6 cleared, meaning every optional key was seen; bits 0
    // and 1 for x and y are never cleared because they have no defaults.
    if (mask == 0xffffff83.toInt()) {
      // All parameters with defaults were set, we can invoke the constructor
      return CommentClientMeta(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        nodeId = nodeId,
        pageId = pageId,
        nodeOffset = nodeOffset,
        inFrame = inFrame,
        viewport = viewport
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CommentClientMeta> = this.constructorRef ?:
        CommentClientMeta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, String::class.java, Vector::class.java,
        Boolean::class.javaObjectType, ViewPortMeta::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: for {"x":1,"y":2} the mask stays -1, so all five optional values come from defaults
    // and inFrame becomes false; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
      x ?: throw Util.missingProperty("x", "x", reader),
      y ?: throw Util.missingProperty("y", "y", reader),
      nodeId,
      pageId,
      nodeOffset,
      inFrame,
      viewport,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentClientMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.name("node_id")
    nullableStringAdapter.toJson(writer, value_.nodeId)
    writer.name("page_id")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.name("node_offset")
    nullableVectorAdapter.toJson(writer, value_.nodeOffset)
    writer.name("in_frame")
    nullableBooleanAdapter.toJson(writer, value_.inFrame)
    writer.name("viewport")
    nullableViewPortMetaAdapter.toJson(writer, value_.viewport)
    writer.endObject()
  }
}
