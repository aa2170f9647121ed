/*
 * Lists friends as share targets. ShareFriendsViewModel's LiveData fills the adapter directly on
 * the main thread, and tapping a friend adds them to the share selection and removes the row. The
 * adapter must exist from onViewCreated before observation starts in onActivityCreated.
 */
package chat.share

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sheets.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.chat.R
import app.user.model.User
import selection.ShareSelection as ChatShareManager
import viewmodel.ShareFriendsViewModel

class ShareToFriendFragment : BaseFragment(R.layout.cht_fragment_share_to_friend) {

    private lateinit var adapter: ShareToFriendAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeFriends()
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    private fun observeFriends() {
        val friendsViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[ShareFriendsViewModel::class.java]
        friendsViewModel.friends.observe(viewLifecycleOwner) {
            updateFriends(it)
        }
    }

    private fun updateFriends(friends: List<User>) {
        // Each emission replaces the whole list, which brings back any friends removed by earlier
        // taps.
        adapter.setList(friends)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ShareToFriendAdapter()
        adapter.setOnItemClickListener { adapter, itemView, position ->
            onFriendClick(adapter, itemView, position)
        }
        val friendList = view.findViewById<RecyclerView>(R.id.friend_list)
        friendList.layoutManager = LinearLayoutManager(view.context)

        friendList.adapter = adapter
    }

    private fun onFriendClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val friend = adapter.data[position] as User

        ChatShareManager.selectFriend(friend)
        // Removes the row so the same friend cannot be picked twice from this list.
        adapter.removeAt(position)
    }
}
