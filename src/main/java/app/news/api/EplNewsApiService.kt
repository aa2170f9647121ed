package app.news.api

import app.network.model.FavoriteResponse
import com.dorrimex.android.news.ui.feed.data.EplData
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

/**
 * 获取赛事新闻接口
 */
interface EplNewsApiService {
    /**
     * 赛事EPL新闻列表
     * 向下翻页
     */
    @f_2("news/content/programs/forward")
    fun getEplNewsFeedsForward(
        @t_2("flag") flag: String = "",
        @t_2("size") size: Int = 20,
        @i_2("ipCountryCode") countryCode: String = "NG",
        @t_2("provider")
        provider: String = "SPORTY_TV_EPL",
    ): u_2<FavoriteResponse<EplData>>
}
