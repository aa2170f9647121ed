/*
 * Keeps the bound item and a listener in fields, so a single click handler set in init always
 * reports whichever item the row shows at that moment.
 */
package app.spray.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoader
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.InteractDetail
import image.ImageSize
import spray.interact.ItemCallback

/** One user who interacted with a post: avatar and name; a tap hands the row's item on. */
class InteractViewHolder(parent: ViewGroup) :
    BaseViewHolder<InteractDetail>(parent, R.layout.spr_item_interact) {

    private val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
    private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private var listener: ItemCallback<InteractDetail>? = null
    private var item: InteractDetail? = null

    init {
        // Item and listener are read at click time. Before bind, or with no listener, a tap does
        // nothing.
        itemView.setOnClickListener { item?.let { listener?.onItem(it) } }
    }

    fun setListener(listener: ItemCallback<InteractDetail>?) {
        this.listener = listener
    }

    override fun bind(data: InteractDetail) {
        item = data
        // A missing user leaves the name empty and passes a null URL to the avatar loader.
        nameView.text = data.user?.nickname
        ImageLoader.loadAvatar(data.user?.getAvatarUrl(ImageSize.MEDIUM), avatarView)
    }
}
