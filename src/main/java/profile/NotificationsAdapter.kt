/*
 * Shows paged notification rows, with PagedListAdapter diffing each submitted list through
 * SprayNotificationDiffCallback and NotificationsViewHolder binding each row to the click
 * listener. Holders get an onRecycled call after the base recycle step.
 */
package profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.profile.viewholder.NotificationsViewHolder
import com.dorrimex.android.spray.data.SprayNotificationData
import spray.feed.SprayNotificationDiffCallback

class NotificationsAdapter(
    private val listener: NotificationClickListener
) : PagedListAdapter<SprayNotificationData, NotificationsViewHolder>(SprayNotificationDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.pf_notification_layout, parent, false)
        return NotificationsViewHolder(v)
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        // The !! throws if the paged list holds a placeholder at this position, since getItem
        // returns null for placeholders.
        holder.setData(getItem(position)!!, listener)
    }

    override fun submitList(pagedList: PagedList<SprayNotificationData>?) {
        super.submitList(pagedList)
    }

    /**
     * Base recycling runs first, then the holder's own onRecycled hook.
     */
    override fun onViewRecycled(holder: NotificationsViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    interface NotificationClickListener {
        fun onNotificationClick(notification: SprayNotificationData)
    }
}
