/*
 * Loads the user's favourites and publishes their raw count and an ordered list of name and id
 * pairs. loadFavourites first records its count argument and then fetches. The raw size is posted
 * before sorting. The status becomes Idle on subscribe and then Success or Error. The subscription
 * is handed to addDisposable.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.news.api.FeedServiceHolder
import viewmodel.BaseViewModel
import com.dorrimex.android.common.data.UserFavorite
import app.ui.ext.applySchedulers
import status.ImageStatus

class FavouriteViewModel : BaseViewModel() {
    private val favouritesState = MutableLiveData<ImageStatus<List<Pair<String, String>>>>()
    private val favouriteCountLive = MutableLiveData<Int>()
    val favouritesLive: LiveData<ImageStatus<List<Pair<String, String>>>> get() = favouritesState
    val favouriteCountData: LiveData<Int> get() = favouriteCountLive
    /**
     * Holds the count passed to loadFavourites, which is separate from the fetched size published
     * through favouriteCountData.
     */
    var favouriteCount = 0

    fun loadFavourites(count: Int) {
        favouriteCount = count
        val disposable = FeedServiceHolder.feedService.getFavoriteList()
            .doOnSuccess { favouriteCountLive.postValue(it.size) }
            .map { FavouriteSorter(it) }
            .applySchedulers(scheduler)
            .doOnSubscribe { favouritesState.value = ImageStatus.Idle }
            .subscribe(
                { favouritesState.value = ImageStatus.Success(it) },
                { favouritesState.value = ImageStatus.Error(it) }
            )
        addDisposable(disposable)
    }

    object FavouriteSorter {
        operator fun invoke(it: List<UserFavorite>): List<Pair<String, String>> {
            // Type 20 entries come first, then type 30, each ordered by sort value then short name
            val topSet = LinkedHashSet<UserFavorite>()
            val bottomSet = LinkedHashSet<UserFavorite>()
            // Entries whose type is neither 20 nor 30 are dropped, and each LinkedHashSet removes
            // equal duplicates.
            it.forEach { favorite ->
                when (favorite.type) {
                    20 -> topSet.add(favorite)
                    30 -> bottomSet.add(favorite)
                }
            }
            // For example, (sort 2, B), (sort 1, Z) and (sort 2, A) come out as Z, A, B.
            val topSorted = topSet.sortedWith(compareBy({ f -> f.sort }, { f -> f.shortName }))
            val bottomSorted = bottomSet
                .sortedWith(compareBy({ f -> f.sort }, { f -> f.shortName }))
            val result = topSorted + bottomSorted
            // Each pair holds the short name first and the favourite item id second.
            return result.map { f -> Pair(f.shortName, f.favoriteItemId) }
        }
    }
}
