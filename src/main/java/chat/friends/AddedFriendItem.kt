/*
 * Renders one chosen friend as a list row showing avatar and nickname, with a remove button that
 * reports the row's user through the RemoveListener given at construction. The view binding is
 * built once per view holder by the private binder object, by way of BindingItem.
 */
package chat.friends

import android.view.View
import com.dorrimex.chat.R
import com.dorrimex.chat.databinding.ChtListItemAddedFriendBinding
import image.ImageSize
import common.ui.BindingItem
import common.ui.BindingViewHolder
import app.user.model.User
import app.common.ImageLoader

class AddedFriendItem(
    val user: User,
    val removeListener: RemoveListener
) : BindingItem<ChtListItemAddedFriendBinding>(R.layout.cht_list_item_added_friend, AddedFriendBinder) {

    interface RemoveListener {
        fun onRemove(friend: User)
    }

    override fun bindViewHolder(viewHolder: BindingViewHolder<ChtListItemAddedFriendBinding>, position: Int) {
        val binding = viewHolder.binding

        ImageLoader.load(user.getAvatarUrl(ImageSize.MEDIUM), binding.avatar)
        binding.nickname.text = user.nickname
        // The listener is set on every bind and replaces the previous one, so a recycled view
        // always reports this item's user.
        binding.btnRemove.setOnClickListener(::onRemoveClicked)
    }

    private fun onRemoveClicked(view: View) {
        removeListener.onRemove(user)
    }

    private object AddedFriendBinder : (View) -> ChtListItemAddedFriendBinding {
        override fun invoke(view: View): ChtListItemAddedFriendBinding {
            return ChtListItemAddedFriendBinding.bind(view)
        }
    }
}
