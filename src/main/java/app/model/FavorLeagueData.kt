/*
 * League record parsed by Gson, with each property bound to the JSON key of its own name.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover all nine fields, unlike TournamentData, which is a
 * plain class.
 */
data class FavorLeagueData(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortName")
    val shortName: String,
    @SerializedName("logoUri")
    val logoUri: String,
    @SerializedName("betRadarId")
    val betRadarId: String,
    @SerializedName("performUrn")
    val performUrn: String,
    @SerializedName("suggested")
    val suggested: Boolean,
    @SerializedName("sort")
    val sort: Int
)
