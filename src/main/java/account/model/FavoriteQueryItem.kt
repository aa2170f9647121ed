/*
 * A keyword and FavoriteType pair, defaulting to an empty keyword and LEAGUE.
 */
package account.model

import favorites.FavoriteType

data class FavoriteQueryItem (
    val keyword: String = "",
    val favoriteType: FavoriteType = FavoriteType.LEAGUE
)
