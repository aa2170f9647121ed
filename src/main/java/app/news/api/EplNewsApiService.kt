package app.news.api

import app.network.model.FavoriteResponse
import com.dorrimex.android.news.ui.feed.data.EplData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import io.reactivex.Single

/**
 * 获取赛事新闻接口
 */
interface EplNewsApiService {
    /**
     * 赛事EPL新闻列表
     * 向下翻页
     */
    @GET("news/content/programs/forward")
    fun getEplNewsFeedsForward(
        @Query("flag") flag: String = "",
        @Query("size") size: Int = 20,
        @Header("ipCountryCode") countryCode: String = "NG",
        @Query("provider")
        provider: String = "SPORTY_TV_EPL",
    ): Single<FavoriteResponse<EplData>>
}
