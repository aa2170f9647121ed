/*
 * Room converter that stores an Int-to-String map as a Gson JSON string and reads it back.
 */
package spray.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import reflect.typetoken.TypeToken

public class IntStringMapConverter {
    @TypeConverter
    public fun toJson3(value: MutableMap<Int, String>?): String {
        // A null map is stored as an empty string.
        if (value == null) {
            return ""
        }
        // Gson writes the Int keys as JSON strings, so {1="a"} becomes {"1":"a"}.
        return Gson().toJson(value)
    }

    @TypeConverter
    public fun fromJson3(value: String): MutableMap<Int, String>? {
        return Gson().fromJson<Any>(value,
            object : TypeToken<Map<Int, String>>() {
            }.type) as MutableMap<Int, String>?
    }
}
