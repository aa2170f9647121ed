/*
 * Gson-mapped page of results whose absent fields default to page 1, size 30, zero page count, no
 * next page and null data.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PageResponse<T>(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 30,
    @SerializedName("pageCount") val pageCount: Int = 0,
    @SerializedName("hasNextPage") val hasNextPage: Boolean = false,
    @SerializedName("data") val data: List<T>? = null,
)
