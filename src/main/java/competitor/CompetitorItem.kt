package competitor

import com.google.gson.annotations.SerializedName

/** One favourite to add or remove: its id, its type and, for teams, its sub-type. */
data class CompetitorItem(
    @SerializedName("id") val id: String,
    @SerializedName("competitorType") val competitorType: Int,
    @SerializedName("subType") val subType: String? = null
)
