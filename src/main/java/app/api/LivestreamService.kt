package app.api

import app.model.StreamData
import retrofit2.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns a Single wrapper whose body may be null, so callers must handle an empty
 * response.
 */
interface LivestreamService {

    /**
     * 获取直播流信息
     *
     * @param eventId 事件ID
     * @param operatorId 操作ID
     * @param auth 认证信息
     * @param timestamp 时间戳
     */
    @GET("/api/v2/streaming/events/{id}/stream")
    fun fetchStreamInfo(
        @Path("id") eventId: String,
        @Query("operatorId") operatorId: Long,
        @Query("auth") auth: String,
        @Query("timestamp") timestamp: Long
    ): Single<Response<StreamData>?>
}
