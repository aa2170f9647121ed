/*
 * Gson-mapped holder of the nullable "platform" and "data" strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AudioStreamData(
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("data") var data: String? = null
)
