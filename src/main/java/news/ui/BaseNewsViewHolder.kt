/*
 * Base RecyclerView holder for news rows. It inflates the given layout into the parent without
 * attaching it and sends item clicks to an optional listener with the bound NewsData. Subclasses
 * must set newsData in bind before any click can be handled.
 */
package news.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImagePreloader
import com.dorrimex.android.livescore.ui.list.data.NewsData
import com.bumptech.glide.request.RequestOptions

abstract class BaseNewsViewHolder(parent: ViewGroup, layoutResId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
) {
    /**
     * lateinit: a click that arrives before bind assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newsData: NewsData
    var listener: OnNewsItemClickListener? = null
    /**
     * Built once per holder and used by subclasses for their Glide requests.
     */
    val scope: RequestOptions = ImagePreloader.createRequestOptions()

    abstract fun bind(newsData: NewsData)

    /**
     * Does nothing by default; subclasses override it to release views and image loads.
     */
    open fun onRecycled() {}

    init {
        // One click handler is set at construction and reads newsData and the listener only when a
        // click happens.
        itemView.setOnClickListener { v: View ->
            // Ignore clicks on an item that no longer has an adapter position
            if (this.adapterPosition == -1) return@setOnClickListener
            listener?.onItemClick(newsData, v, adapterPosition)
        }
    }
}
