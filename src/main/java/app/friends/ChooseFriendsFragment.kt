/*
 * Base screen for picking friends to invite to a group chat. On view creation it gets a
 * GroupInviteViewModel, attaches a Groupie adapter to the friends list, observes three LiveData
 * streams and binds the buttons and the back callback. Friend status updates become
 * SelectFriendItem rows, and invite status updates end the screen once invites succeed. Subclasses
 * decide what selecting a row, going back, inviting and searching do, and what to run after
 * invites are sent. The onViewCreated order matters: the lateinit viewModel must be set before it
 * is observed.
 */
package app.friends

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.nav.FragmentNavUtils
import session.UserSession
import app.sheets.BaseViewBindingFragment
import app.common.status.ImageStatus
import app.ui.ext.hide
import app.ui.ext.show
import app.user.model.User
import chat.friends.SelectFriendItem
import navigation.ChatNavigator
import com.dorrimex.android.chat.ui.search.AddFriendActivity
import com.dorrimex.chat.R
import chat.databinding.ChatFragmentChooseFriendsBinding as ChtFragmentChooseFriendsBinding
import app.groupchat.GroupInviteViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

abstract class ChooseFriendsFragment :
    BaseViewBindingFragment<ChtFragmentChooseFriendsBinding>(ChtFragmentChooseFriendsBinding::inflate),
    OnItemClickListener,
    View.OnClickListener {

    lateinit var viewModel: GroupInviteViewModel

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Taps on any item type other than SelectFriendItem are ignored, so only friend rows reach the
     * subclass.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is SelectFriendItem -> {
                onFriendSelected(item)
            }
        }
    }

    protected abstract fun onFriendSelected(item: SelectFriendItem)

    private fun setupRecyclerView() {
        groupAdapter = GroupAdapter()
        binding.friendsList.adapter = groupAdapter
        groupAdapter.setOnItemClickListener(this)
    }

    /**
     * Kept as protected fields so subclasses can refer to the same observer instances that
     * observeViewModel registers.
     */
    protected val friendsObserver =
        Observer<ImageStatus<List<Pair<User, Boolean>>>> {
            handleFriendsState(it)
        }

    protected val invitesObserver =
        Observer<ImageStatus<*>> {
            handleInvitesState(it)
        }

    protected val searchObserver =
        Observer<ImageStatus<*>> {
            handleSearchState(it)
        }

    /**
     * initViewModel must run before observeViewModel, because reading the lateinit viewModel
     * earlier throws. setupRecyclerView also runs first, so groupAdapter exists before any friend
     * list reaches setFriendsData.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        bindClickListeners()
        setupBackCallback()
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnInvite.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.btnAddFriend.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.friendsLive.observe(viewLifecycleOwner, friendsObserver)
        viewModel.inviteLive.observe(viewLifecycleOwner, invitesObserver)
        // The max user size stream only drives the loading and error handlers. fetchMaxUserSize in
        // initViewModel is what starts it.
        viewModel.maxUserLive.observe(viewLifecycleOwner, searchObserver)
    }

    private fun setupBackCallback() {
        FragmentNavUtils.addBackCallback(this) { onBackClicked() }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the hosting activity or sibling fragments.
        viewModel = ViewModelProvider(this)[GroupInviteViewModel::class.java]
        viewModel.fetchMaxUserSize()
    }

    abstract fun onBackClicked()

    abstract fun onInviteClicked()

    abstract fun onSearchClicked()

    abstract fun onInviteSent()

    /**
     * The adapter is cleared on every update, so each emission replaces the list instead of
     * appending to it. An empty list hides the invite button and shows the empty view instead.
     */
    private fun setFriendsData(friends: List<Pair<User, Boolean>>) {
        groupAdapter.clear()
        if (friends.isEmpty()) {
            binding.btnInvite.hide()
            binding.viewEmpty.show()
        } else {
            binding.btnInvite.show()
            binding.viewEmpty.hide()
            binding.btnInvite.show()
            // Each Pair is passed through as-is: the user first, then its Boolean flag, into the
            // SelectFriendItem constructor.
            groupAdapter.addAll(friends.map { SelectFriendItem(it.first, it.second) })
        }
    }

    private fun handleFriendsState(state: ImageStatus<List<Pair<User, Boolean>>>) {
        render(
            state = state,
            onLoading = ::showLoading,
            onError = ::dismissLoading,
            onSuccess = ::setFriendsData
        )
    }

    private fun handleSearchState(state: ImageStatus<*>) {
        render(
            state = state,
            onLoading = ::showLoading,
            onError = ::dismissLoading
        )
    }

    /**
     * On a successful invite with no payload, subclasses are told through onInviteSent before
     * onBackClicked leaves the screen. A failed invite only shows a toast and keeps the screen
     * open.
     */
    private fun handleInvitesState(state: ImageStatus<*>) {
        render(
            state = state,
            onLoading = ::showLoading,
            onError = ::dismissLoading,
            onEmptySuccess = {
                onInviteSent()
                onBackClicked()
            },
            onFail = {
                showToast(getString(R.string.scw_error_3))
            }
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                onBackClicked()
            }

            R.id.btn_invite -> {
                onInviteClicked()
            }

            R.id.btn_search -> {
                onSearchClicked()
            }

            R.id.btn_add_friend -> {
                // Adding a friend needs a logged-in session; otherwise the login screen opens
                // instead of AddFriendActivity.
                if (UserSession.isLoggedIn()) {
                    val intent = Intent(requireContext(), AddFriendActivity::class.java)
                    startActivity(intent)
                } else {
                    ChatNavigator.openLoginScreen()
                }
            }
        }
    }
}
