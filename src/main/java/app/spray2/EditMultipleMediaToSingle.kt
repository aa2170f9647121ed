/*
 * Gson-serialised spray edit carrying id, text, privacy level and one resource; id is the only
 * mutable field.
 */
package app.spray2

import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.newspray.Resource

data class EditMultipleMediaToSingle(
    @SerializedName("id") var id: String?,
    @SerializedName("content") val content: String,
    @SerializedName("privacy") val privacy: Int,
    @SerializedName("resource") val resource: Resource
)
