/*
 * Tournament record parsed by Gson. Unlike the league record, it adds betRadarTournamentId and
 * relatedId, and it allows both betRadar IDs to be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so equals compares identity, and there is no generated copy or
 * field-based toString.
 */
class TournamentData(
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
    @SerializedName("performUrn")
    val performUrn: String,
    @SerializedName("suggested")
    val suggested: Boolean,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("betRadarId")
    val betRadarId: String?,
    @SerializedName("betRadarTournamentId")
    val betRadarTournamentId: String?,
    @SerializedName("relatedId")
    val relatedId: String
)
