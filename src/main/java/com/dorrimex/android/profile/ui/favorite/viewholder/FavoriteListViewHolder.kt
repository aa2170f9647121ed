/*
 * Shows one favourite section as a row that holds its own nested list. The holder owns a
 * FavoriteDetailAdapter with a title header and a footer for adding items and showing the empty
 * state, all wired once in init. Each setData call rebinds the adapter to a FavoriteListSection.
 * It also installs new drag and swipe listeners that capture that section, so events report
 * against the section currently shown. A drag that changes an item's position sends the reordered
 * list to the section's listener. A completed swipe passes the swiped favourite to
 * listener.onFavoriteClick.
 */
package com.dorrimex.android.profile.ui.favorite.viewholder

import favorite.FavoriteDetailAdapter
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.widget.AddFavoriteLayout
import com.dorrimex.android.profile.ui.favorite.widget.TitleLayout
import decoration.InsetsItemDecoration
import app.favorites.FavoriteStrings
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import app.favorite.ui.FavoriteListSection

class FavoriteListViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Public so that DragListener and SwipeListener can read the adapter's current data through
     * the holder.
     */
    val itemAdapter: FavoriteDetailAdapter = FavoriteDetailAdapter()
    private val headerView: TitleLayout
    private val footerView: AddFavoriteLayout
    fun setData(item: FavoriteListSection) {
        // The new listeners replace those from the previous bind, so a recycled holder does not
        // report to the section it showed before.
        itemAdapter.draggableModule.setOnItemDragListener(DragListener(item, this))
        itemAdapter.draggableModule.setOnItemSwipeListener(SwipeListener(item, this))
        headerView.setTitle(FavoriteStrings.getListTitle(item.type))
        // The header action reports the section type through listener.onItemRemoved.
        headerView.setActionButton(FavoriteStrings.getAddMoreTitle(item.type)) {
            item.listener.onItemRemoved(
                item.type
            )
        }
        // A null list and an empty list both turn on the footer's no-data message.
        footerView.setShowNoDataInfo(item.favorites.isNullOrEmpty())
        footerView.setNoDataInfoMsg(FavoriteStrings.getEmptyMessage(item.type))
        footerView.hideProgress()
        // The header and footer stay shown even when this list is empty, because of the
        // header/footer-with-empty flags set in init.
        itemAdapter.setList(item.favorites)
    }

    private class DragListener(
        private val item: FavoriteListSection,
        private val holder: FavoriteListViewHolder
    ) : OnItemDragListener {
        /**
         * Adapter position saved when a drag starts; onItemDragEnd compares the end position
         * against it.
         */
        private var dragPosition = 0
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            dragPosition = pos
        }

        override fun onItemDragMoving(
            p0: RecyclerView.ViewHolder,
            p1: Int,
            p2: RecyclerView.ViewHolder,
            p3: Int
        ) {
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // A drag is reported only if it ends at a different position. Starting and ending at 2
            // sends nothing. Starting at 2 and ending at 4 sends a toList copy of the adapter's
            // reordered data, so later changes to the adapter do not alter the list handed over.
            if (dragPosition != pos) {
                item.listener.onFavoritesChanged(
                    item.type,
                    holder.itemAdapter.data.toList()
                )
            }
        }
    }

    /**
     * Handler for swipe to remove favorite
     */
    private class SwipeListener(
        private val item: FavoriteListSection,
        private val holder: FavoriteListViewHolder
    ) : OnItemSwipeListener {

        /**
         * Item saved at swipe start and handed over when the swipe completes. It stays null until
         * a swipe has begun.
         */
        private var swipedFavorite: UserFavorite? = null

        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // The cast throws if the entry at pos is not a UserFavorite.
            swipedFavorite = holder.itemAdapter.data[pos] as UserFavorite
        }

        override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        }

        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // Does nothing if no swipe start has stored an item.
            swipedFavorite?.run {
                item.listener.onFavoriteClick(this)
            }
        }

        override fun onItemSwipeMoving(
            canvas: Canvas?,
            viewHolder: RecyclerView.ViewHolder?,
            dx: Float,
            dy: Float,
            isCurrentlyActive: Boolean
        ) {
            if (canvas != null) {
                // Fills the canvas with the red colour, then draws the delete icon on top of it.
                canvas.drawColor(ContextCompat.getColor(holder.itemView.context, R.color.sporty_red))
                val deleteIcon = ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.pf_ic_baseline_delete_24, null
                )
                if (deleteIcon != null) {
                    // Places the icon at the left margin and centres it vertically on
                    // favorite_item_height. For example, with a 72 px height and a 24 px icon, top
                    // = 36 − 12 = 24 and bottom = 36 + 12 = 48. Left is the margin, and right is
                    // the margin plus the icon's minimum width.
                    deleteIcon.setBounds(
                        holder.itemView.resources
                            .getDimension(R.dimen.favorite_item_left_margin).toInt(),
                        holder.itemView.resources
                            .getDimension(R.dimen.favorite_item_height).toInt() / 2 - deleteIcon.minimumHeight / 2,
                        deleteIcon.minimumWidth +
                                holder.itemView.resources.getDimension(R.dimen.favorite_item_left_margin)
                                    .toInt(),
                        holder.itemView.resources.getDimension(R.dimen.favorite_item_height)
                            .toInt() / 2 + deleteIcon.minimumHeight / 2
                    )
                    deleteIcon.draw(canvas)
                }
            }
        }
    }

    init {
        // The header and footer are created once per holder and reused across binds; setData only
        // changes their content.
        headerView = TitleLayout(view.context)
        footerView = AddFavoriteLayout(view.context)
        // Keeps the header and footer showing when the list has no items, so the footer's empty
        // message can appear.
        itemAdapter.headerWithEmptyEnable = true
        itemAdapter.footerWithEmptyEnable = true
        // Dragging and swiping both go through DragListener and SwipeListener, which setData
        // installs.
        itemAdapter.draggableModule.isDragEnabled = true
        itemAdapter.draggableModule.isSwipeEnabled = true
        itemAdapter.draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(32)
        itemAdapter.addHeaderView(headerView)
        itemAdapter.addFooterView(footerView)
        // The nested list comes from the holder's own layout and gets this holder's adapter once.
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.addItemDecoration(InsetsItemDecoration(0f, 0f, 0f, 1f))
        list.setAdapter(itemAdapter)
    }
}
