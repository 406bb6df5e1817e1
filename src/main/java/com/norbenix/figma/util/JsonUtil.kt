/*
 * Assembles one JSON object string from named fields. String fields are stored as plain text,
 * while list and object fields are parsed from JSON text and nested as real arrays and objects.
 */
package com.norbenix.figma.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {

    /**
     * Given a list of JsonFields, wrap them in a single JSON Object.
     */
    @Throws(JSONException::class)
    fun wrappedAsSingleJson(vararg fields: JsonField): String {
        val jsonObject = JSONObject()
        // Parsing list and object text happens in this loop, so malformed JSON text throws
        // JSONException out of the method.
        fields.forEach { field ->
            val value = when (field) {
                is JsonField.JsonStringField -> field.stringVal
                is JsonField.JsonListField -> JSONArray(field.listStringVal)
                is JsonField.JsonObjectField -> JSONObject(field.objectStringVal)
            }
            // Fields are added in argument order, and a repeated name replaces the earlier value.
            jsonObject.put(field.name, value)
        }
        return jsonObject.toString()
    }

    /**
     * Because the hierarchy is sealed, the when above is exhaustive, and each subclass only
     * forwards its own name to name.
     */
    sealed class JsonField(val name: String) {
        data class JsonStringField(private val objectName: String, val stringVal: String) :
            JsonField(objectName)

        data class JsonListField(private val listName: String, val listStringVal: String) :
            JsonField(listName)

        data class JsonObjectField(private val objectName: String, val objectStringVal: String) :
            JsonField(objectName)
    }
    
    /**
     * Wraps the receiver in double quotes, so abc becomes "abc".
     */
    fun String.asJsString(): String {
        return "\"${this}\""
    }
}
