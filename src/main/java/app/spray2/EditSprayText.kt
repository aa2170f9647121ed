/*
 * Gson-serialised spray text edit: id, content, privacy and parent id; id and parentId are
 * mutable.
 */
package app.spray2

import com.google.gson.annotations.SerializedName

data class EditSprayText(
    @SerializedName("id") var id: String?,
    @SerializedName("content") val content: String,
    @SerializedName("privacy") val privacy: Int,
    @SerializedName("parentId") var parentId: String?
)
