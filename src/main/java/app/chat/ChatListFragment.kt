/*
 * Builds the chat tab once its view exists. Signed out, it shows only the log-in empty layout,
 * which opens the log-in screen. Signed in, it wires the search bar, the new-group button, the
 * chat list and the empty pages. After that, every change in the view model's item list decides
 * whether the list or the empty pages are visible. A group made from the new-group button comes
 * back through the registered result callback, which opens that group's chat.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics2.EmptyLayoutBinder
import app.chat.viewmodel.ChatListViewModel
import app.sheets.BaseFragment
import com.dorrimex.android.chat.ui.chatroom.ChatGroupContentActivity
import com.dorrimex.android.chat.ui.group.CreateGroupChatActivity
import com.dorrimex.android.chat.ui.search.SearchActivity
import com.dorrimex.android.common.widget.CommonEmptyLayoutCenter
import com.dorrimex.chat.R
import navigation.ChatNavigator
import session.UserSession

/**
 * The home screen's chat tab: the signed-in user's chats, newest data from the chat database, or
 * the two empty-state pages while there are none, and starts a new group. Signed out, it offers the log-in instead.
 */
class ChatListFragment : BaseFragment(R.layout.cht_fragment_chat_list) {

    // The group set up on the create screen comes back by its id (SetUpGroupProfileFragment): its chat opens.
    private val createGroup = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val groupId = result.data?.getStringExtra("groupId")
        // Both a success result and an id are needed, so a cancelled screen or a result without
        // the id opens nothing.
        if (result.resultCode == Activity.RESULT_OK && groupId != null) ChatGroupContentActivity.start(requireContext(), groupId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomList = view.findViewById<RecyclerView>(R.id.rv_chat_rooms)
        val emptyPages = view.findViewById<ViewPager2>(R.id.vp_empty)
        val loginLayout = view.findViewById<CommonEmptyLayoutCenter>(R.id.empty_login)
        if (!UserSession.isLoggedIn()) {
            EmptyLayoutBinder.bindCenterLayout(loginLayout, EmptyLayoutBinder.CenterEmptyType.LOGIN) {
                ChatNavigator.openLoginScreenFrom(activity)
            }
            loginLayout.isVisible = true
            // Returning here leaves the search bar, the group button, the list and the view model
            // untouched for a signed-out user.
            return
        }
        // The search bar looks for friends and other accounts (SearchActivity's combined search).
        view.findViewById<View>(R.id.search_bar_container).apply {
            isVisible = true
            setOnClickListener { SearchActivity.startSearch(requireContext(), 2, null) }
        }
        view.findViewById<View>(R.id.add_group).apply {
            isVisible = true
            setOnClickListener { createGroup.launch(Intent(requireContext(), CreateGroupChatActivity::class.java)) }
        }
        val adapter = ChatRoomListAdapter2(requireContext())
        roomList.layoutManager = LinearLayoutManager(requireContext())
        roomList.adapter = adapter
        // The pages are tied to the view's lifecycle rather than the fragment's.
        emptyPages.adapter = ChatPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // The view model is scoped to this fragment, so it and its data outlive a recreated view;
        // observing with the view's lifecycle stops updates once the view is gone.
        ViewModelProvider(this)[ChatListViewModel::class.java].items.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            roomList.isVisible = items.isNotEmpty()
            emptyPages.isVisible = items.isEmpty()
        }
    }
}
