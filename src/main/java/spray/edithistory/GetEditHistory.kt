package spray.edithistory

import json.SerializedName

/**
 * Request body naming the spray whose edit history is fetched.
 */
data class GetEditHistory(
    @SerializedName("refId")
    val refId: String,
)
