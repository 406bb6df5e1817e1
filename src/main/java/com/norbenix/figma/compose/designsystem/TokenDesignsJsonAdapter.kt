/*
 * Converts TokenDesigns to and from a JSON object with two required keys, "light" and "dark", each
 * holding a TokenColors value. Both directions pass every nested value to one TokenColors adapter
 * taken from Moshi at construction.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenDesignsJsonAdapter(moshi: Moshi) : JsonAdapter<TokenDesigns>() {

  /**
   * The order matters: selectName returns 0 for "light" and 1 for "dark", which is what the
   * branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val tokenColorsAdapter: JsonAdapter<TokenColors> =
      moshi.adapter(TokenColors::class.java, emptySet(), "light")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TokenDesigns").append(')')
  }

  override fun fromJson(reader: JsonReader): TokenDesigns {
      var light: TokenColors? = null
      var dark: TokenColors? = null

      reader.beginObject()
      while (reader.hasNext()) {
          // Keys outside options give -1 and are skipped, not rejected; a repeated key replaces
          // the earlier value.
          when (reader.selectName(options)) {
              0 -> {
                  light = tokenColorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "light",
                      "light",
                      reader
                  )
              }

              1 -> {
                  dark = tokenColorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "dark",
                      "dark",
                      reader
                  )
              }

              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A key that never appeared leaves its variable null, so missingProperty is thrown instead
      // of building a partial TokenDesigns.
      return TokenDesigns(light = light ?: throw Util.missingProperty(
          "light",
          "light",
          reader
      ), dark = dark ?: throw Util.missingProperty("dark", "dark", reader))
  }

  override fun toJson(writer: JsonWriter, value_: TokenDesigns?): Unit {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("light")
      tokenColorsAdapter.toJson(writer, value_.light)
      writer.name("dark")
      tokenColorsAdapter.toJson(writer, value_.dark)
      writer.endObject()
  }
  }
