package app.spray.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body that names the spray to hide or delete by refId.
 */
data class HideDeleteSpray(
    @c_2("refId")
    val refId: String,
)
