/*
 * Nullable id and access level, nested as the meta part of PerformData.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformMeta(
    @SerializedName("id") val id: String?,
    @SerializedName("accessLevel") val accessLevel: String?
)
