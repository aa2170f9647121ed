/*
 * Wraps a list of spray ids that is serialized under the key "sprayIds".
 */
package spray.model

import com.google.gson.annotations.SerializedName

data class SprayIds(
    @SerializedName("sprayIds") private val sprayIds: List<String>
)
