/*
 * Shows a bottom sheet that lists the users who interacted with one post, paged from
 * InteractDetailViewModel. newInstance puts the post in the arguments, and onCreate reads it back.
 * onViewCreated binds the count label, the empty layout, the close button, the swipe refresh and
 * the list. onActivityCreated then gets the view model, subscribes to its paged list and UI state,
 * and submits the post to start loading. Pulling to refresh invalidates the view model's data
 * source, and each new paged list goes to the adapter and ends the refresh spinner. Tapping a row
 * that has a user closes the sheet and opens a chat with that user.
 */
package spray.interact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.model.UiState
import app.sheets.BaseBottomSheetDialogFragment
import app.spray.interact.InteractAdapter
import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.InteractDetail
import spray.binding.BottomSheetInteractDetailListBinding as SprBottomSheetInteractDetailListBinding
import navigation.ChatNavigator
import decoration.SpaceItemDecoration
import androidx.paging.PagedList
import interact.viewmodel.InteractViewModel as InteractDetailViewModel

class InteractDetailFragment : BaseBottomSheetDialogFragment<SprBottomSheetInteractDetailListBinding>(SprBottomSheetInteractDetailListBinding::inflate), View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var detailsPagingViewModel: InteractDetailViewModel
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var pagedFeedAdapter: InteractAdapter
    private lateinit var tvInteractCount: TextView
    /**
     * Set only in onCreate from the argument bundle. If the fragment is built without newInstance,
     * or the bundle has no post under that key, this stays unset and onActivityCreated throws when
     * it reads it.
     */
    private lateinit var postData: SimplePost
    private lateinit var emptyView: CommonEmptyLayoutTop

    companion object {
        fun newInstance(post: SimplePost): InteractDetailFragment {
            val fragment = InteractDetailFragment()
            val bundle = Bundle()
            // This key must match the one read back in onCreate.
            bundle.putParcelable("key_posit_item", post)
            fragment.arguments = bundle

            return fragment
        }
    }

    private fun setupRecyclerView(view: View) {
        val context = requireContext()
        pagedFeedAdapter = app.spray.interact.InteractAdapter(context = context)
        pagedFeedAdapter.listener = object : ItemCallback<InteractDetail> {
            override fun onItem(item: InteractDetail) {
                // Rows without a user are ignored. Otherwise the sheet is dismissed before the
                // chat room opens.
                item.user?.let {
                    dismiss()
                    ChatNavigator.openChatRoom(it.userId)
                }
            }
        }
        recyclerView = view.findViewById(R.id.rv_interact_detail_list)

        recyclerView.adapter = pagedFeedAdapter
        recyclerView.addItemDecoration(
                SpaceItemDecoration(
                        space = 20f,
                        headerSpace = 0f
                )
        )
    }

    private fun setupSwipeRefresh(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_dark)
        // The view model is assigned only in onActivityCreated, which runs after this setup. The
        // listener reads it when the user pulls, not when it is registered.
        swipeToRefresh.setOnRefreshListener { detailsPagingViewModel.invalidateDataSource() }
    }

    private fun observeViewModel() {
        // Scoped to this fragment, so the same instance and its paged data survive configuration
        // changes while the fragment lives.
        detailsPagingViewModel = ViewModelProvider(this).get(InteractDetailViewModel::class.java)

        detailsPagingViewModel.let {
            // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
            it.pagedList.observe(viewLifecycleOwner, {
                onDetailsLoaded(it)
            })
            it.state.observe(viewLifecycleOwner) {
                onInteractStateChanged(it)
            }
        }
    }

    private fun onDetailsLoaded(result: PagedList<InteractDetail>) {
        pagedFeedAdapter.submitList(result)
        // Each delivered list clears the refresh spinner, including a list that a pull-to-refresh
        // invalidation triggered.
        swipeToRefresh.isRefreshing = false
    }

    private fun onInteractStateChanged(uiState: UiState) {
        when (uiState) {
            is UiState.Idle -> {
                // Idle is treated as no results, so the empty layout is shown.
                emptyView.visibility = View.VISIBLE
                loadingDialog.dismiss()
            }
            is UiState.Loading -> {
                loadingDialog.show()
            }
            is UiState.Loaded -> {
                loadingDialog.dismiss()
                // The count text is the Loaded state's msg, formatted into the likes-with-count
                // string.
                tvInteractCount.text = getString(R.string.spr_likes_with_count, uiState.msg)
                emptyView.visibility = View.GONE
            }
            is UiState.Error -> {
                loadingDialog.dismiss()
                ToastHelper.showMessage(uiState.msg)
            }
            else -> {
                loadingDialog.dismiss()
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        // Loading starts only here, once the view model exists and the views from onViewCreated
        // are bound.
        detailsPagingViewModel.submitPost(postData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val parcelable = args.getParcelable<SimplePost>("key_posit_item")
            parcelable?.let {
                postData = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvInteractCount = view.findViewById(R.id.tv_comment_count)
        emptyView = view.findViewById(R.id.search_result_none)
        EmptyLayoutBinder.apply(
                emptyView,
                EmptyLayoutBinder.Payload(
                        R.drawable.scw_img_phone_number_search_result,
                        R.string.spr_be_the_first_to_like
                ),
                null
        )
        // Starts hidden; only an Idle state shows it.
        emptyView.visibility = View.GONE
        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        setupSwipeRefresh(view)
        setupRecyclerView(view)
    }

    override fun onClick(v: View?) {
        // A null view maps to 0, which matches no resource id, so nothing happens.
        val viewId = v?.id ?: 0
        if (viewId == R.id.btn_close) {
            dismiss()
        }
    }

}
