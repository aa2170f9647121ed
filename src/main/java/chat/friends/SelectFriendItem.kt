/*
 * Shows a friend row with avatar, nickname and a membership checkbox, where isInGroup is
 * tri-state: null hides the checkbox, and true or false shows it checked or unchecked. check and
 * uncheck update the flag, and also the checkbox itself when the last bound view still belongs to
 * this item, so the change appears without a rebind.
 */
package chat.friends

import android.view.View
import com.dorrimex.chat.R
import com.dorrimex.chat.databinding.ChtListItemSelectFriendBinding
import image.ImageSize
import common.ui.BindingItem
import common.ui.BindingViewHolder
import app.user.model.User
import app.common.ImageLoader
import app.ui.ext.ViewUtils

class SelectFriendItem(
    val user: User,
    var isInGroup: Boolean?
) : BindingItem<ChtListItemSelectFriendBinding>(R.layout.cht_list_item_select_friend, SelectFriendBinder) {

    val userId: String
        get() = user.userId
    val displayName: String?
        get() = user.nickname

    /**
     * Last holder this item was bound to; it may since have been recycled for another item, which
     * the checkbox tag test detects.
     */
    private var viewHolder: BindingViewHolder<ChtListItemSelectFriendBinding>? = null

    fun check() {
        viewHolder?.takeIf { it.binding.checkFriend.tag === this }?.let {
            it.binding.checkFriend.isChecked = true
        }
        isInGroup = true
    }

    fun uncheck() {
        viewHolder?.takeIf { it.binding.checkFriend.tag === this }?.let {
            it.binding.checkFriend.isChecked = false
        }
        isInGroup = false
    }

    override fun layoutResId(): Int {
        return R.layout.cht_list_item_select_friend
    }

    override fun bindViewHolder(viewHolder: BindingViewHolder<ChtListItemSelectFriendBinding>, position: Int) {
        this.viewHolder = viewHolder

        val binding = viewHolder.binding
        // Tagging the checkbox with this item lets check and uncheck tell whether the remembered
        // holder still shows this row.
        binding.checkFriend.tag = this

        ImageLoader.load(user.getAvatarUrl(ImageSize.MEDIUM), binding.avatar)
        binding.nickname.text = user.nickname

        // Without a known membership state the checkbox is hidden
        isInGroup?.also {
            binding.checkFriend.visibility = View.VISIBLE
            binding.checkFriend.isChecked = it
        } ?: ViewUtils.gone(binding.checkFriend)
    }

    private object SelectFriendBinder : (View) -> ChtListItemSelectFriendBinding {
        override fun invoke(view: View): ChtListItemSelectFriendBinding {
            return ChtListItemSelectFriendBinding.bind(view)
        }
    }
}
