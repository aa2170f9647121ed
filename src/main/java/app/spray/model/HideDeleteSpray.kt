/*
 * Gson request body that carries a spray's refId under the key refId.
 */
package app.spray.model

import com.google.gson.annotations.SerializedName

data class HideDeleteSpray(
    @SerializedName("refId")
    val refId: String,
)
