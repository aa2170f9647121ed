/*
 * Subclasses report whether a load is running and whether more exists; onScrolled calls onLoadMore
 * only on downward scrolls that bring the last visible row within threshold of the item count.
 */
package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list scrolls down to within [threshold] items of its end, unless
 * a load is running or there is nothing more to load.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    abstract fun canLoadMore(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading() || !canLoadMore()) return
        // With 20 items and threshold 5, last visible position 15 triggers a load: 15 + 5 >= 20.
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            onLoadMore()
        }
    }
}
