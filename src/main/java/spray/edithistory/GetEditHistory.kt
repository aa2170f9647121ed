/*
 * Request body that names, by refId, the post whose edit history is wanted.
 */
package spray.edithistory

import com.google.gson.annotations.SerializedName

data class GetEditHistory(
    @SerializedName("refId")
    val refId: String,
)
