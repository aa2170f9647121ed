package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both keys may be missing, leaving id and accessLevel null.
 */
data class PerformMeta(
    @c_2("id") val id: String?,
    @c_2("accessLevel") val accessLevel: String?
)
