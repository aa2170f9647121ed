package app.spray.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.util.KeyboardVisibilityEvent
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.searchnews.News
import spray.binding.ShareDialogBinding
import app.common.ProgressHudFactory
import app.common.StateListener
import app.feed.adapter.SprayAdapter
import app.spray.binding.FeedScreen
import app.spray.model.InteractProgress
import app.spray.model.SprayVisibility
import app.spray.SprayViewModel
import app.spray2.SelectedSprayHolder
import app.ui.ext.ViewUtils
import common.ui.ToastHelper
import spray.interact.SocialPanelActions
import navigation.ChatNavigator
import fragments.loadImage
import session.SessionListener
import session.UserSession
import status.ImageStatus
import status.render
import result.ResultHandler
import dagger.android.support.AndroidSupportInjection
import net.gotev.uploadservice.UploadService
import javax.inject.Inject
import app.ui.ext.show

class SpraySharingDialog : BottomSheetDialogFragment(), View.OnClickListener, SessionListener, ResultHandler {
    companion object {
        /**
         * Builds the dialog with its inputs in the arguments bundle. The keys must match the ones
         * read back in onCreate, and position is -1 when the caller gives none.
         */
        fun create(post: SimplePost, position: Int = -1, spray: Spray? = null, news: News? = null): SpraySharingDialog {
            return SpraySharingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("key_posit_item", post)
                    putInt("key_post_item_position", position)
                    putParcelable("spray", spray)
                    putParcelable("news", news)
                }
            }
        }
    }

    /**
     * Assigned in onCreate only when the bundle holds a post under "key_posit_item". The
     * share-to-friend and share-to-other-app clicks read it.
     */
    private lateinit var post: SimplePost
    private var position: Int = -1
    private var spray: Spray? = null
    private var news: News? = null

    private lateinit var binding: ShareDialogBinding
    /**
     * Lazy because requireContext() works only once the fragment is attached; the HUD is built on
     * the first showLoading or hideLoading call.
     */
    private val loadingDialog: KProgressHUD by lazy { ProgressHudFactory.create(requireContext()) }
    @Inject
    lateinit var viewModel: SprayViewModel
    private lateinit var primaryLabel: TextView

    /**
     * Created in setupRecycler. updateSprayUi and onDestroyView use it, so it must be set before
     * refreshShareState runs and before the view is torn down.
     */
    lateinit var sprayFeedAdapter: SprayAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The listener registration is paired with unregister in onDetach, so login callbacks
        // reach only an attached fragment.
        UserSession.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        UserSession.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            getParcelable<SimplePost>("key_posit_item")?.let { post = it }
            spray = getParcelable("spray")
            news = getParcelable("news")
            // If no position was stored, it falls back to -1, the same default that create uses.
            position = getInt("key_post_item_position", -1)
        }

        setStyle(STYLE_NORMAL, R.style.ShareDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogShowListener()
        primaryLabel = view.findViewById(R.id.tv_primary_label)

        // The order of these steps matters. refreshShareState reads primaryLabel, calls
        // sprayFeedAdapter through updateSprayUi, and writes to viewModel, so it comes after the
        // label lookup and setupRecycler. Since loadData also calls loadDate, loadDate runs twice
        // when the view is created.
        loadData()
        observeViewModel()
        bindListeners()
        setupRecycler()
        refreshShareState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter's listener, its attachment to the recycler and its subscriptions, so
        // they do not outlive the destroyed view.
        sprayFeedAdapter.setSocialListener(null)
        binding.rvRespray.adapter = null
        sprayFeedAdapter.releaseSubscriptions()
    }

    private fun setupDialogShowListener() {
        // The sheet view and its behavior exist only once the dialog is shown, so expanding the
        // sheet and installing the touch listeners that need the behavior wait for the show
        // callback.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            // Asks the sheet's grandparent container to lay out again before the state changes to
            // expanded.
            bottomSheet.parent.parent.requestLayout()
            BottomSheetBehavior.from<View>(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
            }.also { setupTouchListeners(it) }
        }
    }

    private fun loadData() {
        viewModel.loadDate()
    }

    private fun bindListeners() {
        with(binding) {
            postVisibility.setOnClickListener(this@SpraySharingDialog)
            toolbarCancel.setOnClickListener(this@SpraySharingDialog)
            toolbarPost.setOnClickListener(this@SpraySharingDialog)
            shareToFriend.setOnClickListener(this@SpraySharingDialog)
            shareToOtherApp.setOnClickListener(this@SpraySharingDialog)
        }

        observeKeyboard()
        // Results from SprayVisibilityFragment arrive through the child fragment manager under
        // this key, and only while the view lifecycle is active.
        childFragmentManager.setFragmentResultListener(
            "sprayVisibilityRequestKey",
            viewLifecycleOwner,
            ::onVisibilityResult
        )
    }

    private fun setupRecycler() {
        sprayFeedAdapter = SprayAdapter(FeedScreen.RESPRAY)
        binding.rvRespray.let { recycler ->
            recycler.setHasFixedSize(true)
            recycler.adapter = sprayFeedAdapter
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            titleData.observe(viewLifecycleOwner, ::setNameText)
            dateData.observe(viewLifecycleOwner, ::setAvatar)
            visibilityData.observe(viewLifecycleOwner, ::updateVisibilityUi)
            sprayResultData.observe(viewLifecycleOwner, ::onResultChanged)
            finishData.observe(viewLifecycleOwner, ::onDismissRequested)
            errorData.observe(viewLifecycleOwner, ::showErrorToast)
        }

        // The post button's alpha follows the spray held in SelectedSprayHolder, both here and in
        // refreshShareState.
        SelectedSprayHolder.selectedSprayLiveData.observe(viewLifecycleOwner, ::updateSprayAlpha)
    }

    private fun onDismissRequested(unit: Unit) {
        dismiss()
    }

    private fun onVisibilityResult(requestKey: String, result: Bundle) {
        viewModel.setVisibility(
            SprayVisibility.values().first { it.visibility == result.getInt("sprayVisibilityBundleKey") }
        )
    }

    private fun onResultChanged(result: ImageStatus<Spray>) {
        render(
            result,
            onLoading = ::showLoading,
            onHide = ::hideLoading,
            onSuccess = { spray ->
                ToastHelper.showToast(getString(R.string.spr_posted_message))
                SelectedSprayHolder.setSelectedSpray(spray)
                dismiss()
                ChatNavigator.openSprayFragments(requireContext())
            },
            onError = {
                binding.toolbarPost.isEnabled = true
                showErrorMessage(it.message.orEmpty())
            }
        )
    }

    private fun updateSprayAlpha(spray: Spray?) {
        // The button is dimmed to half opacity while a spray is selected and fully opaque when
        // none is, for example 0.5f for any non-null spray.
        binding.toolbarPost.alpha =
            if (spray == null) 1.0f
            else 0.5f
    }

    private fun setNameText(text: String) {
        binding.txtName.text = text
    }

    private fun setAvatar(image: String) {
        loadImage(
            image,
            binding.photoAvatar,
            R.drawable.scw_default_avatar
        )
    }

    private fun updateVisibilityUi(visibility: SprayVisibility) {
        when (visibility) {
            SprayVisibility.PUBLIC -> {
                binding.postText.text = resources.getString(R.string.spr_visibility_public)
                binding.postIcon.setImageResource(R.drawable.ic_global_24dp)
            }
            SprayVisibility.FRIENDS -> {
                binding.postText.text = resources.getString(R.string.spr_visibility_friends)
                binding.postIcon.setImageResource(R.drawable.ic_friend_24dp)
            }
            else -> Unit
        }
    }

    /**
     * The keyboard is observed until the view lifecycle is destroyed, so the callback stops
     * with the view.
     */
    private fun observeKeyboard() {
        // The activity-level keyboard listener is bound to viewLifecycleOwner, so its callbacks
        // reach adjustSheetLayout only while the view exists.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : StateListener {
                override fun onStateChanged(isShow: Boolean, keyboardHeight: Int) {
                    adjustSheetLayout(isShow, keyboardHeight)
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.post_visibility -> {
                SprayVisibilityFragment.newInstance(viewModel.postVisibility)
                    .show(childFragmentManager, "ReSprayVisibilityFragment")
            }
            R.id.share_to_friend -> {
                if (UserSession.isLoggedIn()) {
                    // A user who is not logged in goes to the login screen instead; onLoggedIn
                    // then refreshes the labels and controls.
                    ShareFriendListFragment.newInstance(post, position)
                        .show(childFragmentManager, "FriendListFragment")
                } else {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }
            R.id.share_to_other_app -> {
                // The dialog closes before the share is handed to the other app.
                dismiss()
                SocialPanelActions.shareContent(requireActivity(), post, post.title)
            }
            R.id.toolbar_cancel -> dismiss()
            R.id.toolbar_post -> {
                // Posting is refused while any upload task is queued in UploadService. The toast
                // explains why, and the button stays enabled.
                if (UploadService.taskList.isNotEmpty()) {
                    ToastHelper.showToast(getString(R.string.spr_wait_for_upload))
                    return
                }
                // Disabled to block repeated posts. It is enabled again by the error branch of
                // onResultChanged or by showErrorToast; on success the dialog is dismissed.
                binding.toolbarPost.isEnabled = false

                viewModel.post2(binding.txtRespray.text.toString().trim(), spray, news)
            }
        }
    }

    private fun setupTouchListeners(behavior: BottomSheetBehavior<View>) {
        binding.scrollView.setOnTouchListener { _, event ->
            updateDraggable(event, behavior)
        }
        binding.txtRespray.setOnTouchListener { _, event ->
            updateDraggable(event, behavior)
        }
    }

    // Keeps the sheet from being dragged while the user touches the scrollable content.
    private fun updateDraggable(event: MotionEvent, behavior: BottomSheetBehavior<View>): Boolean {
        when {
            // On touch-down, dragging the sheet is turned off so the gesture scrolls or edits the
            // content. Up or cancel turns it back on. Returning false lets the view still handle
            // the event.
            event.action == MotionEvent.ACTION_DOWN -> {
                behavior.isDraggable = false
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                behavior.isDraggable = true
            }
        }
        return false
    }

    private fun adjustSheetLayout(isShow: Boolean, keyboardHeight: Int) {
        val minHeight = resources.getDimension(R.dimen.respray_layout_height).toInt()
        val availableHeight = requireActivity().run {
            window.decorView.height - keyboardHeight - binding.toolbar.height - binding.postParent.height -
                    ((binding.scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                    binding.viewLine.height
        }
        val contentHeight = minHeight.coerceAtMost(availableHeight)
        // The height is applied only if the dialog still has its sheet view. The layout params are
        // replaced, and their top margin is set from default_half_double_margin.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            binding.scrollView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, contentHeight
            ).apply {
                topMargin = resources.getDimension(R.dimen.default_half_double_margin).toInt()
            }
        }
        // The two share rows are hidden while the keyboard is up and shown again when it closes.
        if (isShow) {
            ViewUtils.hide(binding.shareToFriend)
            ViewUtils.hide(binding.shareToOtherApp)
        } else {
            ViewUtils.show(binding.shareToFriend)
            ViewUtils.show(binding.shareToOtherApp)
        }
    }

    override fun onLoggedIn(isNewUser: Boolean, userId: String, nickName: String?, fullName: String?, isNewSession: Boolean) {
        refreshShareState()
    }

    /**
     * A cancelled login changes nothing in this dialog.
     */
    override fun onCancelled(username: String?, password: String?, errorCode: String?) {
    }

    override fun onUpdated(authToken: String?, userId: String?, email: String?) {
        refreshShareState()
    }

    /**
     * Covers the header, the visibility control and the input area. rvRespray and itemNews are not
     * included; updateSprayUi handles those.
     */
    private fun setControlsVisibility(visibility: Int) {
        binding.toolbar.visibility = visibility
        binding.viewLine.visibility = visibility
        binding.photoAvatar.visibility = visibility
        binding.txtName.visibility = visibility
        binding.postVisibility.visibility = visibility
        binding.scrollView.visibility = visibility
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun hideLoading() {
        loadingDialog.dismiss()
    }

    private fun showErrorToast(@StringRes message: Int) {
        binding.toolbarPost.isEnabled = true
        ToastHelper.showToast(getString(message))
    }

    private fun refreshShareState() {
        val isLoggedIn = UserSession.isLoggedIn()
        // The friend-share label asks the user to log in when no session exists.
        val shareLabel =
            if (isLoggedIn) R.string.spr_share_to_friends else R.string.spr_log_in_to_share_to_friends
        val isSelectedSprayNotNull = SelectedSprayHolder.getSelectedSpray() != null
        binding.toolbarPost.alpha = if (isSelectedSprayNotNull)
            0.5f else 1.0f
        primaryLabel.setText(shareLabel)
        updateSprayUi()
        viewModel.loadDate()
    }

    /**
     * When the user is logged out, the controls are hidden and the method returns early, leaving
     * the spray preview and news card as they were.
     */
    private fun updateSprayUi() {
        val isLoggedIn = UserSession.isLoggedIn()

        if (!isLoggedIn) {
            setControlsVisibility(View.GONE)
            return
        } else {
            setControlsVisibility(View.VISIBLE)
        }

        // A spray replaces the preview list with a single item. If the spray's parent is not
        // available, the parent is marked unavailable and its progress reset in place, and the
        // spray itself is shown. Otherwise a copy of the parent with NOT_STARTED progress is
        // shown, or the spray when it has no parent.
        spray?.let {
            ViewUtils.show(binding.rvRespray)
            sprayFeedAdapter.clearSprays()
            // The title and hint set here are overwritten by the news branch below when both spray
            // and news were passed.
            binding.toolbarTitle.text = getString(R.string.spr_respray)
            binding.txtRespray.hint =
                getString(R.string.spr_respray_input_hint, UserSession.getDisplayName() ?: "")
            if (it.parent?.isNotAvailable == true) {
                it.parent?.makeUnavailable()
                it.parent?.uploadProgress = InteractProgress.NOT_STARTED
                sprayFeedAdapter.appendSprays(listOf(it))
            } else {
                it.parent?.let { parent ->
                    sprayFeedAdapter.appendSprays(
                        listOf(parent.copy(uploadProgress = InteractProgress.NOT_STARTED))
                    )
                } ?: sprayFeedAdapter.appendSprays(listOf(it))
            }
        } ?: ViewUtils.hide(binding.rvRespray)
        // Runs whether or not a spray was given, so both the preview list and the news card can be
        // visible at once.
        news?.let {
            ViewUtils.show(binding.itemNews)
            binding.itemNews.bind(
                it.imageUrl,
                it.title,
                it.subtitle,
                if (it.isVideo) View.VISIBLE else View.GONE
            )
            binding.toolbarTitle.text = getString(R.string.spr_spray)
            binding.txtRespray.hint = getString(R.string.spr_what_you_think_about_news)
        } ?: ViewUtils.hide(binding.itemNews)
    }

    /**
     * Implements ResultHandler by showing the message with ToastHelper; the error branch of
     * onResultChanged calls it with an empty string when the error has no message.
     */
    override fun showErrorMessage(message: String) {
        ToastHelper.showMessage(message)
    }
}
