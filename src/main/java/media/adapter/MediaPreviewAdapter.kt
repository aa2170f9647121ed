/*
 * Shows media previews in a RecyclerView where only the first five positions are enabled.
 * submitMedia diffs against the current list, while moveItem and removeItem edit it in place and
 * then push each enabled flag as a Boolean payload. The payload bind turns that Boolean into a
 * selectable toggle and otherwise fully binds the holder with the listener and a shared Glide
 * RequestManager.
 */
package media.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.media.MediaActionListener
import app.media.MediaViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.android.common.data.MultipleMediaData
import java.util.Collections

class MediaPreviewAdapter : RecyclerView.Adapter<MediaViewHolder>() {
  /**
   * Built on first access from the application context, and then shared by every holder that gets
   * a full bind.
   */
  private val glideLazy = lazy { Glide.with(AppContext.instance.context) }
  val glide: RequestManager
    get() = glideLazy.value

  private val items = mutableListOf<MultipleMediaData>()
  private var listener: MediaActionListener? = null

  fun getMediaAt(position: Int): MultipleMediaData? {
    // Returns null for any position outside the list, negative ones included, instead of throwing.
    return try {
      items[position]
    } catch (e: IndexOutOfBoundsException) {
      null
    }
  }

  fun moveItem(from: Int, to: Int) {
    // Shifts the item one step at a time: moving from 1 to 3 turns [A,B,C,D] into [A,C,D,B].
    if (from < to) {
      for (i in from until to) {
        Collections.swap(items, i, i + 1)
      }
    } else {
      for (i in from downTo to + 1) {
        Collections.swap(items, i, i - 1)
      }
    }
    notifyItemMoved(from, to)

    // Every position is flagged again because a move can push an item across the fifth slot; the
    // Boolean payload goes to setSelectable instead of a full rebind.
    items.forEachIndexed { index, multipleMediaData ->
      multipleMediaData.isEnabled = index < 5
      notifyItemChanged(index, multipleMediaData.isEnabled)
    }
  }

  override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
    // Binding is done in the payloads overload below
  }

  override fun onBindViewHolder(
    holder: MediaViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    if (payloads.firstOrNull() is Boolean) {
      holder.setSelectable(payloads.firstOrNull() as Boolean)
    } else {
      getMediaAt(position)?.let {
        holder.actionListener = listener
        holder.requestManager = this.glide
        holder.bind(it)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
    return MediaViewHolder(parent)
  }

  /**
   * Drops the listener so a recycled holder keeps no reference to it.
   */
  override fun onViewRecycled(holder: MediaViewHolder) {
    super.onViewRecycled(holder)
    holder.actionListener = null
    holder.onRecycled()
  }

  fun removeItem(position: Int) {
    // The only remaining item is never removed.
    if (items.size > 1) {
      items.removeAt(position)
      notifyItemRemoved(position)

      // Removing an earlier item moves the former sixth item into index 4, so it becomes enabled.
      if (items.size >= 5) {
        items[4].isEnabled = true
        notifyItemChanged(4, items[4].isEnabled)
      }
    }
  }

  fun setListener(listener: MediaActionListener?) {
    this.listener = listener
  }

  fun submitMedia(media: List<MultipleMediaData>) {
    // The diff runs before clear because the callback holds the items list itself, not a copy.
    val diff = DiffUtil.calculateDiff(MediaDiffCallback(items, media))
    items.clear()
    items.addAll(media)
    diff.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int = items.size

  class MediaDiffCallback(
    private val oldItems: List<MultipleMediaData>,
    private val newItems: List<MultipleMediaData>
  ) : DiffUtil.Callback() {
    /**
     * Both checks use equals, so an edited item shows up as a removal plus an insertion, not as a
     * change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
  }
}
