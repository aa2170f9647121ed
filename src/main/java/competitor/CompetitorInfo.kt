package competitor

import com.dorrimex.android.common.data.FavoriteData
import com.google.gson.annotations.SerializedName

/** A named group of competitors to choose favourites from (a sport's or a league's teams). */
data class CompetitorInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("items") val items: List<FavoriteData>? = null
)
