package app.network

import app.network.asset.AssetItem
import app.network.asset.AssetRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * CMS service.
 */
interface CmsService {
    /**
     * Gets Cms configuration.
     * @param body The request body.
     */
    @POST("cms/getKeys")
    @Headers("Content-Type: application/json")
    fun getKeys(@Body body: List<AssetRequest>): Single<Response<List<AssetItem>>>
}
