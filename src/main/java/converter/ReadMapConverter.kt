/*
 * Converts with a new Gson on every call, and passes null straight through in both directions.
 */
package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A chat room's read marks (user id to the last message number read) as the JSON text that the
 * chat_room table stores. Null stays null both ways.
 */
object ReadMapConverter {
    /**
     * This is a TypeToken type because with a raw Map class, erasure would lose the key and value
     * types, and Gson would read the numbers as Double.
     */
    private val type = object : TypeToken<Map<String, Long>>() {}.type

    @JvmStatic
    fun fromMap(map: Map<String, Long>?): String? = map?.let { Gson().toJson(it) }

    @JvmStatic
    fun toMap(json: String?): Map<String, Long>? = json?.let { Gson().fromJson<Map<String, Long>>(it, type) }
}
