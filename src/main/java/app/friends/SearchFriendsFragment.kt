/*
 * Base screen for picking friends. It renders friendsLive states from a fragment-scoped
 * GroupInviteViewModel through ResultHandler.StateRenderer and shows each successful list as
 * SelectFriendItem rows. Taps on those rows go to subclasses through onFriendSelected. The back
 * button and the system back both call onBack and then navigate up. onViewCreated sets up the view
 * model and adapter before it starts observing.
 */
package app.friends

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.groupchat.GroupInviteViewModel
import app.nav.FragmentNavUtils
import app.sheets.BaseViewBindingFragment
import app.user.model.User
import com.dorrimex.chat.databinding.ChtFragmentSearchFriendsBinding
import chat.friends.SelectFriendItem
import com.dorrimex.chat.R
import androidx.transition.TransitionInflater
import app.ui.ext.show
import app.common.status.ImageStatus
import result.ResultHandler
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

abstract class SearchFriendsFragment :
    BaseViewBindingFragment<ChtFragmentSearchFriendsBinding>(ChtFragmentSearchFriendsBinding::inflate),
    OnItemClickListener,
    View.OnClickListener {

    // Common properties
    lateinit var viewModel: GroupInviteViewModel
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    /** The picker's view model, as the screens that hold another view model name it. */
    fun getSearchViewModel(): GroupInviteViewModel = viewModel

    abstract fun onFriendSelected(friend: SelectFriendItem)
    abstract fun onBack()

    private val friendsObserver = Observer<ImageStatus<List<Pair<User, Boolean>>>> { state ->
        handleState(state)
    }

    private fun handleState(state: ImageStatus<List<Pair<User, Boolean>>>) {
        ResultHandler.StateRenderer.render(
            fragment = this,
            state = state,
            onLoading = { showLoading() },
            onDone    = { dismissLoading() },
            onSuccess = { setFriendsData(it) },
        )
    }

    /**
     * Taps on any item other than a SelectFriendItem are ignored.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        if (item is SelectFriendItem)
            this.onFriendSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBack()
                FragmentNavUtils.navigateUp(this)
            }
        }
    }

    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the platform move transition for shared elements entering this screen.
        sharedElementEnterTransition = TransitionInflater
            .from(requireContext())
            .inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        setupRecyclerView()
        // Runs after setupRecyclerView because LiveData can deliver a held value at once, and
        // setFriendsData needs groupAdapter to be set.
        observeViewModel()
        setupClickListener()
        setupBackHandler()
    }


    private fun setupClickListener() {
        binding.btnBack.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, and a recreated
        // view registers again in onViewCreated.
        viewModel.friendsLive.observe(viewLifecycleOwner, friendsObserver)
    }

    private fun setupBackHandler() {
        FragmentNavUtils.addBackCallback(this) {
            onBack()
            FragmentNavUtils.navigateUp(this)
        }
    }

    private fun setupRecyclerView() {
        groupAdapter = GroupAdapter()

        binding.rvFriends.adapter = groupAdapter
        groupAdapter.setOnItemClickListener(this)
    }

    private fun initViewModel() {
        // The owner is this fragment, so the view model lives as long as this fragment, not its
        // activity.
        viewModel = ViewModelProvider(this)[GroupInviteViewModel::class.java]
    }

    /**
     * Clears before adding, so each success replaces the whole list. The Boolean in each pair
     * becomes isInGroup; for example, (user, true) yields a row marked as already in the group.
     */
    private fun setFriendsData(list: List<Pair<User, Boolean>>) {
        binding.rvFriends.show()
        groupAdapter.clear()

        val items = list.map {
            SelectFriendItem(
                user = it.first,
                isInGroup = it.second
            )
        }
        groupAdapter.addAll(items)
    }
}
