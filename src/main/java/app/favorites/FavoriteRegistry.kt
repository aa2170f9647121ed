/*
 * Holds one process-wide, insertion-ordered map of CompetitorItem entries keyed by subType or else
 * id, and checks or rebuilds it from a UserFavorite list.
 */
package app.favorites

import com.dorrimex.android.common.data.UserFavorite
import competitor.CompetitorItem

object FavoriteRegistry {

    private val cache: HashMap<String, CompetitorItem> = LinkedHashMap()

    fun add(data: CompetitorItem) {
        cache[data.subType ?: data.id] = data
    }

    operator fun get(key: String): CompetitorItem? = cache[key]

    /**
     * Returns the live map itself, so edits made through it change the registry.
     */
    val all: HashMap<String, CompetitorItem>
        get() = cache

    fun isChanged(list: List<UserFavorite>): Boolean {
        // Differing sizes mean changed; equal sizes still require every performUrn to be present
        // as a key.
        if (list.size != cache.size) {
            return true
        }
        list.forEach {
            if (cache[it.performUrn] == null) {
                return true
            }
        }
        return false
    }

    fun replaceAll(list: List<UserFavorite>) {
        cache.clear()
        list.forEach {
            val data = CompetitorItem(it.favoriteItemId, it.type, it.performUrn)
            add(data)
        }
    }

    fun remove(performUrn: String): CompetitorItem? {
        return cache.remove(performUrn)
    }
}
