/*
 * Converts FolderPageContentsData to and from a JSON object with ten camelCase keys. It reads the
 * keys in any order and writes them in a fixed order. fromJson matches each name to an index in
 * options and hands the value to a shared String, Boolean or list adapter. It also records in
 * mask0 which of six properties appeared. If all six appear it calls the primary constructor;
 * otherwise it calls a reflective constructor cached in constructorRef.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FolderPageContentsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FolderPageContentsData>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson: path is 0 and canCreateFigjamFile is 9. Any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "description",
      "teamId", "isFavorite", "color", "files", "childFolders", "childFoldersHasNextPage",
      "filesHasNextPage", "canCreateFigjamFile")

  /**
   * One String adapter serves path, description, teamId and color, and one Boolean adapter serves
   * all four flags. The JSON keys that are read come only from options.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFavorite")

  private val filesAdapter: JsonAdapter<List<FileData>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, FileData::class.java), emptySet(), "files")

  private val childFoldersAdapter: JsonAdapter<List<ChildFolderData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildFolderData::class.java),
      emptySet(), "childFolders")

  @Volatile
  private var constructorRef: Constructor<FolderPageContentsData>? = null

  override fun fromJson(reader: JsonReader): FolderPageContentsData {
    var isFavorite: Boolean? = false
    var childFoldersHasNextPage: Boolean? = false
    var filesHasNextPage: Boolean? = false
    var canCreateFigjamFile: Boolean? = false
    var files: List<FileData>? = null
    var childFolders: List<ChildFolderData>? = null
    var path: String? = null
    var description: String? = null
    var teamId: String? = null
    var color: String? = null
    // Each property read clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for path, description, teamId or color is stored as null and is not
            // rejected.
            path = stringAdapter.fromJson(reader)
        }

        1 -> {
            description = stringAdapter.fromJson(reader)
        }

        2 -> {
            teamId = stringAdapter.fromJson(reader)
        }

        3 -> {
            // A null flag raises unexpectedNull naming the key. Bit 3 is cleared because
            // isFavorite is the fourth constructor argument.
            isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                "isFavorite", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
            color = stringAdapter.fromJson(reader)
        }

        5 -> {
            files = filesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files",
                reader)
            // Bits 5 to 9 follow the same rule: each cleared bit equals the property's constructor
            // position, from files at 5 to canCreateFigjamFile at 9.
            mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
            childFolders = childFoldersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "childFolders", "childFolders", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
            childFoldersHasNextPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "childFoldersHasNextPage", "childFoldersHasNextPage", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
            filesHasNextPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "filesHasNextPage", "filesHasNextPage", reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
            canCreateFigjamFile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "canCreateFigjamFile", "canCreateFigjamFile", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }

        -1 -> {
        // An unknown key is skipped together with its value, and the loop goes on. A repeated
        // known key overwrites the earlier value.
        reader.skipName()
        reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Clearing all six tracked bits leaves 0xfffffc17, which is -1 minus 0x8, 0x20, 0x40, 0x80,
    // 0x100 and 0x200. For example, JSON without files keeps bit 5 set, giving 0xfffffc37, so the
    // else branch runs.
    if (mask0 == 0xfffffc17.toInt()) {
      return FolderPageContentsData(
          path = path,
          description = description,
          teamId = teamId,
          isFavorite = isFavorite as Boolean,
          color = color,
          files = files as List<FileData>,
          childFolders = childFolders as List<ChildFolderData>,
          childFoldersHasNextPage = childFoldersHasNextPage as Boolean,
          filesHasNextPage = filesHasNextPage as Boolean,
          canCreateFigjamFile = canCreateFigjamFile as Boolean
      )
    } else {
      // The signature lists the ten property types, then an Int for the mask and Moshi's
      // default-constructor marker. It must change whenever a property is added, removed or
      // reordered.
      val localConstructor: Constructor<FolderPageContentsData> = this.constructorRef
          ?: FolderPageContentsData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the signature order, with mask0 in the Int slot and null in the
      // marker slot.
      return localConstructor.newInstance(
          path,
          description,
          teamId,
          isFavorite,
          color,
          files,
          childFolders,
          childFoldersHasNextPage,
          filesHasNextPage,
          canCreateFigjamFile,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FolderPageContentsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order, whatever the input order was. Whether null strings
    // appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("teamId")
    stringAdapter.toJson(writer, value.teamId)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("files")
    filesAdapter.toJson(writer, value.files)
    writer.name("childFolders")
    childFoldersAdapter.toJson(writer, value.childFolders)
    writer.name("childFoldersHasNextPage")
    booleanAdapter.toJson(writer, value.childFoldersHasNextPage)
    writer.name("filesHasNextPage")
    booleanAdapter.toJson(writer, value.filesHasNextPage)
    writer.name("canCreateFigjamFile")
    booleanAdapter.toJson(writer, value.canCreateFigjamFile)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 characters for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FolderPageContentsData").append(')')
  }
}
