/*
 * Supplies the two pages of the share pager, a chat-room list and a friend list, along with their
 * titles.
 */
package chat.share

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorrimex.chat.R

class ChatPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val context: Context = fragmentActivity

    /**
     * Fixed at two pages, which createFragment and getPageTitle both assume.
     */
    override fun getItemCount() = 2
    override fun createFragment(position: Int): Fragment {
        // Position 0 is chat rooms and any other position gives friends, the same split as
        // getPageTitle.
        return if (position == 0) {
            ShareToChatRoomFragment()
        } else {
            ShareToFriendFragment()
        }
    }

    fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            context.getString(R.string.cht_chats)
        } else {
            context.getString(R.string.cht_friends)
        }
    }
}
