/*
 * Shows a post's comments in a bottom sheet, with paging, pull-to-refresh and a box for writing a
 * new comment. onCreate reads the post and its list position from the arguments that newInstance
 * stores. onViewCreated then wires the input, the empty view, swipe refresh, the view models and
 * the list. Loaded comments feed the adapter, and an Empty result from posting a comment clears
 * the list and reloads it. Every count change updates the header and is posted on EventBus, and
 * the shared loading dialog also reports the loading state to the endless scroll listener.
 */
package comments

import adapters.PagedFeedAdapter
import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.StringHelper
import app.sheets.BaseBottomSheetDialogFragment
import app.ui.ext.ViewUtils
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.feed.CommentDetail
import com.dorrimex.android.spray.data.interact.PostComment
import spray.binding.BottomSheetCommentListBinding as SprBottomSheetCommentListBinding
import commenting.CommentRequestViewModel
import commenting.CommentsPagingViewModel
import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper
import event.EventBus
import event.SocialEvent as PostUpdateEvent
import navigation.ChatNavigator
import pagination.EndlessScrollListener
import session.UserSession
import spray.model.Result
import status.ImageStatus

class CommentListFragment : BaseBottomSheetDialogFragment<SprBottomSheetCommentListBinding>(
    SprBottomSheetCommentListBinding::inflate
),
    View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private lateinit var commentRequestViewModel: CommentRequestViewModel
    private lateinit var commentsPagingViewModel: CommentsPagingViewModel
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var pagedFeedAdapter: PagedFeedAdapter
    private lateinit var tvCommentCount: TextView
    /**
     * Set only in onCreate from the arguments. If that argument is missing, the property stays
     * uninitialised and the first read, in setupViewModels, throws.
     */
    private lateinit var postData: SimplePost
    private lateinit var sendBox: Button
    private lateinit var messageEditor: EditText
    private lateinit var emptyView: CommonEmptyLayoutTop
    /**
     * Stays -1 when no position was supplied, and is passed unchanged into the PostUpdateEvent.
     */
    private var postPosition = -1 //index of the post item


    /**
     * Hides the swipe spinner at once and leaves progress to the loading dialog, then empties the
     * rows before asking for the comments again.
     */
    private fun onRefresh() {
        swipeToRefresh.isRefreshing = false
        pagedFeedAdapter.clear()
        commentsPagingViewModel.reloadComments()
    }

    /**
     * Empty is treated as a posted comment: it logs analytics with the post source, empties the
     * editor and reloads the list. Failure shows its error message, and any other result only
     * closes the dialog that onClick opened.
     */
    private fun onCommentResult(result: Result) {
        loadingDialog.dismiss()
        if (result is Result.Empty) {
            Analytics.dispatch(AnalyticsEvent.COMMENTED, postData.source)
            messageEditor.text.clear()
            pagedFeedAdapter.clear()
            commentsPagingViewModel.reloadComments()
        } else if (result is Result.Failure) {
            ToastHelper.showMessage(result.error.message)
        }
    }

    /**
     * Maps the status to the loading dialog, the adapter and the empty view. This path only ever
     * shows the empty view; hiding it is done in onCommentCountChanged.
     */
    private fun onCommentsState(state: ImageStatus<List<CommentDetail>>) {
        render(
            state = state,
            onLoading = {
                loadingDialog.show()
            },
            onRenderDone = {
                loadingDialog.dismiss()
            },
            onResult = { uis ->
                pagedFeedAdapter.submit(uis)
            },
            onEmpty = {
                ViewUtils.show(emptyView)
            },
        )
    }

    /**
     * A count of 0 shows the empty view and any other count hides it. For example, 3 puts "3" into
     * the formatted header and posts an event with code 300, the post, "3" and postPosition.
     */
    private fun onCommentCountChanged(count: Int) {
        if (count == 0) {
            ViewUtils.show(emptyView)
        } else {
            ViewUtils.hide(emptyView)
        }
        tvCommentCount.text = getString(R.string.spr_comments_with_count, count.toString())
        EventBus.post(PostUpdateEvent(300, postData, count.toString(), postPosition))
    }

    /**
     * Tapping a comment that has a user hides the keyboard and opens a chat with that user.
     * Comments without a user do nothing.
     */
    private fun setupCommentList(view: View) {
        pagedFeedAdapter = PagedFeedAdapter()
        pagedFeedAdapter.setOnItemClickListener(object : OnItemClickListener<CommentDetail> {
            override fun onItemClick(item: CommentDetail) {
                item.user?.let { user ->
                    ViewUtils.hideKeyboard(messageEditor)
                    ChatNavigator.openChatRoom(user.userId)
                }
            }
        })

        val listView: RecyclerView = view.findViewById(R.id.rv_post_comment_list)
        listView.adapter = pagedFeedAdapter
        listView.scrollToPosition(0)
        // Both flags are read afresh each time the listener asks for them
        listView.addOnScrollListener(object :
                                         EndlessScrollListener(
                                             listView.layoutManager as LinearLayoutManager,
                                             20
                                         ) {
            // Each value is read on every call, so a later last page or loading change reaches
            // the listener.
            val hasMorePages: Boolean get() = !commentsPagingViewModel.isLastPage()
            // A visible loading dialog is reported as loading, so the listener sees a load in
            // flight while either the first page or a comment post is pending.
            val isLoadingMore: Boolean get() = loadingDialog.isShowing()

            override fun canLoadMore(): Boolean {
                return hasMorePages
            }

            override fun isLoading(): Boolean {
                return isLoadingMore
            }

            override fun onLoadMore() {
                commentsPagingViewModel.loadMore()
            }

        })
        recyclerView = listView
    }

    private fun setupSwipeRefresh(view: android.view.View) {
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        // The refresh spinner cycles through these four platform colours.
        swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_red_dark
        )
        swipeToRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Both view models are scoped to this fragment. setPost passes postData in, so this must run
     * after onCreate has read the arguments.
     */
    private fun setupViewModels() {
        commentRequestViewModel =
            ViewModelProvider(this).get(CommentRequestViewModel::class.java)
        commentRequestViewModel.resultLiveData().observe(viewLifecycleOwner, Observer {
            onCommentResult(it)
        })

        commentsPagingViewModel =
            ViewModelProvider(this).get(CommentsPagingViewModel::class.java)
        commentsPagingViewModel.setPost(postData)

        commentsPagingViewModel.commentsState().observe(viewLifecycleOwner, Observer {
            onCommentsState(it)
        })

        commentsPagingViewModel.commentCount().observe(
            this,
            Observer { t ->
                onCommentCountChanged(t.toInt())
            })
    }

    /**
     * A green background shows an enabled button and the disabled colour a disabled one.
     */
    private fun updateSendBox(enable: Boolean) {
        sendBox.isEnabled = enable
        if (enable) {
            sendBox.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sporty_green))
        } else {
            sendBox.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.btn_disabled))
        }
    }

    /**
     * When logged in, the editor is enabled and Send is enabled only if the editor has text. When
     * logged out, the editor is disabled, and the button reads log in and stays enabled so that
     * onClick can open the login screen.
     */
    private fun updateInputState() {
        if (UserSession.isLoggedIn()) {
            messageEditor.isEnabled = true
            messageEditor.hint = getString(R.string.spr_write_a_comment)
            sendBox.setText(R.string.spr_send)
            updateSendBox(!TextUtils.isEmpty(messageEditor.text.toString()))
        } else {
            messageEditor.isEnabled = false
            messageEditor.hint = getString(R.string.spr_log_in_to_leave_a_comment)
            sendBox.setText(R.string.scw_log_in)
            updateSendBox(true)
        }
    }

    /**
     * When logged in, Send shows the loading dialog and posts the trimmed text with the post's id
     * and source; onCommentResult closes the dialog. When logged out, the same button opens the
     * login screen instead.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> {
                ViewUtils.hideKeyboard(messageEditor)
                dismiss()
            }
            R.id.button_comment_send -> {
                if (UserSession.isLoggedIn()) {
                    loadingDialog.show()
                    postData.run {
                        commentRequestViewModel.postComment(
                            PostComment(
                                this.id,
                                this.source,
                                messageEditor.text.toString().trim()
                            )
                        )
                    }
                } else {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }
        }
    }

    /**
     * These keys must match the ones newInstance writes. A missing position falls back to -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data = it.getParcelable<SimplePost>("key_posit_item")
            if (data != null) {
                this.postData = data
            }
            postPosition = it.getInt("key_post_item_position", -1)
        }
    }

    /**
     * Rechecked on each resume, so a login made on another screen shows up when the sheet returns.
     */
    override fun onResume() {
        super.onResume()
        updateInputState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendBox = view.findViewById(R.id.button_comment_send)
        sendBox.setOnClickListener(this)

        messageEditor = view.findViewById<EditText>(R.id.sns_comment_edittext)
        // Caps the editor at 300 characters by assigning a single LengthFilter, which replaces any
        // filters the layout had set.
        val maxLength = 300
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        messageEditor.filters = fArray
        messageEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Send turns on only when the text is still non-empty after StringHelper.strip.
                updateSendBox(!TextUtils.isEmpty(StringHelper.strip(editable.toString())))
            }
        })
        // Sets the button state before any typing happens.
        updateSendBox(!TextUtils.isEmpty(messageEditor.text.toString()))

        tvCommentCount = view.findViewById(R.id.tv_comment_count)
        emptyView = view.findViewById(R.id.search_result_none)
        EmptyLayoutBinder.apply(
            emptyView,
            EmptyLayoutBinder.Payload(
                R.drawable.scw_img_phone_number_search_result,
                R.string.spr_be_the_first_to_comment,
            ),
            null
        )
        // Stays hidden until a zero count or an empty status shows it.
        ViewUtils.hide(emptyView)

        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        setupSwipeRefresh(view)
        // The scroll listener added in setupCommentList reads commentsPagingViewModel only when
        // scrolling. By then this call has assigned it.
        setupViewModels()
        setupCommentList(view)


    }

    companion object {
        /**
         * Stores the post and position under the keys that onCreate reads. Leaving out the
         * position stores -1.
         */
        fun newInstance(data: SimplePost, postPosition: Int = -1): CommentListFragment {
            val f = CommentListFragment()

            val args = Bundle()
            args.putParcelable("key_posit_item", data)
            args.putInt("key_post_item_position", postPosition)
            f.arguments = args
            return f
        }
    }
}
