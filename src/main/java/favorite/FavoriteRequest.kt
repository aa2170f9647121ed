package favorite

import com.google.gson.annotations.SerializedName
import competitor.CompetitorItem

/** The favourites to add or remove in one call. */
data class FavoriteRequest(@SerializedName("favorites") val favorites: List<CompetitorItem>)
