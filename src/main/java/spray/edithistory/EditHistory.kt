/*
 * Holds a spray's original version and its list of edited versions, as mapped by Gson.
 */
package spray.edithistory

import com.google.gson.annotations.SerializedName
import spray.model.SprayModel

data class EditHistory(
    @SerializedName("originalSpray")
    val originalSpray: SprayModel,
    @SerializedName("editHistoryList")
    val editHistoryList: List<SprayModel>
)
