/*
 * Declares Retrofit calls for interactions, comments and the friend list. Every call wraps its
 * result in Response, so a non-2xx status still arrives through onSuccess and callers must check
 * it; only a failure to get any response ends in onError. Paths have no leading slash, so they
 * resolve below the base URL's path.
 */
package api

import app.network.model.FavoriteResponse
import com.dorrimex.android.spray.data.feed.CommentDetail
import com.dorrimex.android.spray.data.interact.Friend
import com.dorrimex.android.spray.data.interact.InteractDetail
import com.dorrimex.android.spray.data.interact.InteractRequest
import com.dorrimex.android.spray.data.interact.PostComment
import com.dorrimex.android.spray.data.interact.PostUsage
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface InteractApiService {
    /**
     * The POST calls set a JSON Content-Type header explicitly; the GET listings carry no body and
     * set none.
     */
    @POST("middle/interact/view")
    @Headers("Content-Type: application/json")
    fun viewInteract(@Body postUsage: PostUsage): Single<Response<Unit>>

    @POST("middle/interact/share")
    @Headers("Content-Type: application/json")
    fun shareInteract(@Body postUsage: PostUsage): Single<Response<Unit>>

    @POST("middle/interact/play")
    @Headers("Content-Type: application/json")
    fun playInteract(@Body postUsage: PostUsage): Single<Response<Unit>>

    @POST("middle/interact/like")
    @Headers("Content-Type: application/json")
    fun likeInteract(@Body request: InteractRequest): Single<Response<Unit>>
    @POST("middle/interact/remove")
    @Headers("Content-Type: application/json")
    fun removeInteract(@Body request: InteractRequest): Single<Response<Unit>>
    /**
     * Listings take the target refId and a type, plus flag and size like the feed listings.
     */
    @GET("middle/interact/list")
    fun listInteracts(
        @Query("refId") refId: String,
        @Query("type") type: String,
        @Query("flag") flag: String,
        @Query("size") size:Int
    ): Single<Response<FavoriteResponse<InteractDetail>>>
    @GET("middle/comment/list")
    fun listComments(
        @Query("refId") refId: String,
        @Query("type") type: String,
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<Response<FavoriteResponse<CommentDetail>>>

    /**
     * The body type is Void?, so a successful response carries no parsed content.
     */
    @Headers("Content-Type: application/json")
    @POST("middle/comment/add")
    fun addComment(@Body request: PostComment): Single<Response<Void?>>

    @GET("patron/friend/list")
    fun listFriends(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<Response<FavoriteResponse<Friend>>>
}
