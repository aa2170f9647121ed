/*
 * Sport choice entry; iconRes is nullable, so an entry may carry no icon.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SelectSportData(
    @SerializedName("sportID") var sportId : String,
    @SerializedName("iconRes") var iconRes : Int?,
    @SerializedName("sportName") var sportName : String
)
