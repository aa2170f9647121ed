/*
 * Drives the screen for composing a new spray: post text, attached media, a news or link preview,
 * the audience setting and an optional booking code. The view model is scoped to the
 * nav_spray_graph back stack entry, so other destinations in that graph that use the same entry
 * share its state with this screen. bindViewModel wires click, text and drag listeners and
 * subscribes UI observers. User actions are forwarded to the view model, and its LiveData updates
 * redraw the form. Picked media arrive through onActivityResult or the booking fragment result,
 * posting runs through sprayResultData, and leaving clears caches and finishes the activity.
 */
package com.dorrimex.android.spray.ui.newspray.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import bookingcode.callback.ResultCallback
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.util.KeyboardVisibilityEvent
import com.dorrimex.android.common.widget.MediaPickerHelper
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.searchnews.News
import spray.binding.NewSprayBinding as SprFragmentNewSprayBinding
import fragments.addBackPressedCallback
import fragments.loadImage
import fragments.navigateWithAnim
import media.adapter.MediaPreviewAdapter
import app.media.MediaActionListener
import core.GenericOption
import status.ImageStatus
import app.holder.ChatSession
import screen.handleSprayPosted
import session.UserSession
import app.sheets.GenericOptionsBottomSheetDialogFragment
import app.spray2.SelectedSprayHolder
import common.ui.ToastHelper
import app.common.CacheCleaner
import app.common.StateListener as KeyboardVisibilityListener
import app.ui.ext.showSoftKeyboard
import app.ui.ext.hide
import app.ui.ext.show
import app.fendabex.SprayPostViewModel
import app.spray.model.SprayVisibility
import java.net.URL
import java.util.Locale

/**
 * Handles its own clicks, receives the single-media preview's ResultCallback (onFinished,
 * onRefresh) and option picks from GenericOptionsBottomSheetDialogFragment.
 */
open class NewSprayFragment : BaseViewModelFragment<SprayPostViewModel, SprFragmentNewSprayBinding>(
    SprFragmentNewSprayBinding::inflate
), View.OnClickListener, ResultCallback,
    GenericOptionsBottomSheetDialogFragment.GenericOptionsClickListener {

    /**
     * Built from the nav graph entry's store and creation extras with this fragment's factory, so
     * every destination scoped to the same entry gets one shared instance; createViewModel hands
     * this same instance to the base class.
     */
    protected val viewModel by createViewModelLazy(
        SprayPostViewModel::class,
        { navGraph.viewModelStore },
        { navGraph.defaultViewModelCreationExtras },
        { viewModelFactory }
    )

    /**
     * Navigation's getBackStackEntry throws if nav_spray_graph is not on the back stack, so the
     * first access must happen while this fragment is inside that graph.
     */
    private val navGraph by lazy {
        findNavController().getBackStackEntry(R.id.nav_spray_graph)
    }

    /**
     * One adapter per fragment instance; its items mirror the view model's media list and are
     * replaced wholesale by submitMedia in onMediaListChanged.
     */
    private val mediaAdapter by lazy { MediaPreviewAdapter() }
    /**
     * Drag is allowed toward START or END and swipe directions are 0, so items can be reordered
     * sideways but never swiped away.
     */
    private val reorderAdapter by lazy {
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.START or ItemTouchHelper.END,
                0
            ) {
                // Dragging the first tile over the third calls moveItem(0, 2) and moveMedia(0, 2),
                // keeping the on-screen order and the view model order identical.
                override fun onMove(
                    recyclerView: RecyclerView,
                    from: RecyclerView.ViewHolder,
                    to: RecyclerView.ViewHolder
                ): Boolean {
                    // Both positions are read before anything is moved, so the adapter and the
                    // view model receive the same pair.
                    val fromPos = from.bindingAdapterPosition
                    val toPos = to.bindingAdapterPosition
                    mediaAdapter.moveItem(fromPos, toPos)
                    viewModel.moveMedia(fromPos, toPos)
                    // Returning false means ItemTouchHelper does not report a completed move; the
                    // adapter has already moved the item itself.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }
            }
        )
    }

    /**
     * Order matters: group membership is set before listeners and observers exist, and observers
     * are subscribed before loadUserInfo so the name and avatar it loads are rendered.
     */
    override fun bindViewModel(viewModel: SprayPostViewModel) {
        addBookingButtonIfNeeded()
        setupListeners()
        observeViewModel()
        setupBackHandler()
        viewModel.loadUserInfo()
        setupMediaRecycler()
        registerBookingRequestListener()
    }

    override fun createViewModel(): SprayPostViewModel {
        return viewModel
    }

    /**
     * Toggles all nine attachment controls (gallery, news and booking, in both the horizontal and
     * vertical rows) together.
     */
    private fun setAllButtonsEnabled(enable: Boolean) {
        binding.btnGalleryHorizontal.isEnabled = enable
        binding.txtAddPhotoVideo.isEnabled = enable
        binding.btnGalleryVertical.isEnabled = enable
        binding.btnNewsHorizontal.isEnabled = enable
        binding.btnNewsVertical.isEnabled = enable
        binding.txtNewsFromSporty.isEnabled = enable
        binding.txtBookingCode.isEnabled = enable
        binding.btnBookingCodeVertical.isEnabled = enable
        binding.btnBookingCodeHorizontal.isEnabled = enable
    }

    /**
     * Used for the MEDIA_ENABLED state: only the three gallery controls stay usable, while every
     * news and booking control is disabled.
     */
    private fun setMediaButtonsEnabled() {
        binding.btnGalleryHorizontal.isEnabled = true
        binding.txtAddPhotoVideo.isEnabled = true
        binding.btnGalleryVertical.isEnabled = true

        binding.btnNewsHorizontal.isEnabled = false
        binding.btnNewsVertical.isEnabled = false
        binding.txtNewsFromSporty.isEnabled = false
        binding.txtBookingCode.isEnabled = false
        binding.btnBookingCodeVertical.isEnabled = false
        binding.btnBookingCodeHorizontal.isEnabled = false
    }

    /**
     * Results arrive under "REQUEST_CODE_BOOKING_CODE"; a bundle without KEY_ACTION, or with an
     * action other than the three below, is ignored. The listener is removed in onDestroyView.
     */
    private fun registerBookingRequestListener() {
        setFragmentResultListener("REQUEST_CODE_BOOKING_CODE") { requestKey, bundle ->
            if (requestKey == "REQUEST_CODE_BOOKING_CODE") {
                bundle.getString("KEY_ACTION")?.let { action ->
                    when (action) {
                        "ACTION_PHOTO" -> {
                            // Opens the same bottom-sheet picker with the same limit and
                            // extensions as the gallery buttons in onClick.
                            MediaPickerHelper.pickMediaForFragment(
                                this, false, MediaPickerHelper.PickerDialogStyle.BOTTOM_SHEET_DIALOG, 50L, true, ALLOWED_EXTENSIONS
                            )
                        }

                        "ACTION_BOOKING" -> {
                            // The value is a Uri, possibly null, and is handed unchanged to
                            // addMediaFromUri as a BET_CONVERTER file.
                            val bitmap = bundle.getParcelable<Uri>("KEY_FILE_PATH")
                            val content = bundle.getString("KEY_SHARED_CONTENT")
                            // The skip flag is set before setText, so the view model already holds
                            // it when the text watcher forwards the shared content.
                            viewModel.updateSkipLinkPreview(true)
                            binding.txtPost.setText(content)
                            viewModel.addMediaFromUri(bitmap, MediaPickerHelper.FileType.BET_CONVERTER)
                        }

                        "ACTION_NEWS" -> {
                            // Same steps as the news buttons in onClick.
                            viewModel.updateSkipLinkPreview(true)
                            navigateWithAnim(R.id.addNewsFragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from every onResume and tied to viewLifecycleOwner. While the keyboard is up, the
     * compact horizontal row replaces the vertical list.
     */
    private fun observeKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityListener {
                override fun onStateChanged(
                    isVisible: Boolean,
                    keyboardHeight: Int
                ) {
                    if (isVisible) {
                        // Each change is posted so it runs on the view's message queue rather than
                        // inside the visibility callback.
                        binding.groupHorizontal.post { binding.groupHorizontal.show() }
                        binding.groupVertical.post { binding.groupVertical.hide() }
                    } else {
                        binding.groupHorizontal.post { binding.groupHorizontal.hide() }
                        binding.groupVertical.post { binding.groupVertical.show() }
                    }

                }


            })
    }

    /**
     * Every clickable control routes to onClick, which dispatches on the view id. The preview's
     * cancel icon is looked up from the root view instead of through the binding.
     */
    private fun setupListeners() {
        binding.mediaContainer.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.url_preview_cancel)
            .setOnClickListener(this)
        binding.toolbarCancel.setOnClickListener(this)
        binding.postVisibility.setOnClickListener(this)
        binding.toolbarPost.setOnClickListener(this)
        binding.btnGalleryHorizontal.setOnClickListener(this)
        binding.btnGalleryVertical.setOnClickListener(this)
        binding.txtAddPhotoVideo.setOnClickListener(this)
        binding.btnNewsHorizontal.setOnClickListener(this)
        binding.btnNewsVertical.setOnClickListener(this)
        binding.txtNewsFromSporty.setOnClickListener(this)
        binding.txtBookingCode.setOnClickListener(this)
        binding.btnBookingCodeVertical.setOnClickListener(this)
        binding.btnBookingCodeHorizontal.setOnClickListener(this)
        // The single-media preview reports back through this fragment.
        binding.mediaPreview.listener = this

        binding.txtPost.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
                    // No implementation needed for beforeTextChanged
                }

                // Called on every edit with the whole current text and the index where the change
                // began.
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    val text = charSequence.toString()
                    viewModel.updatePostText(text, start)
                }

                override fun afterTextChanged(p0: Editable?) {
                    // No implementation needed for afterTextChanged
                }
            })
    }

    /**
     * Remove clicks update the adapter and the view model with the same position so the two lists
     * stay aligned.
     */
    private fun setupMediaRecycler() {
        mediaAdapter.setListener(object : MediaActionListener {
            override fun onRemoveClick(position: Int) {
                mediaAdapter.removeItem(position)
                viewModel.removeMedia(position)
            }

            // The visible media are copied into an ArrayList before being passed with the tapped
            // index to the full-screen preview.
            override fun onMediaClick(position: Int) {
                MediaPreviewActivity.start(
                    requireContext(),
                    ArrayList(viewModel.getVisibleMedia()),
                    position
                )
            }
        })
        binding.rvMultipleMedia.adapter = mediaAdapter
        reorderAdapter.attachToRecyclerView(binding.rvMultipleMedia)
    }

    /**
     * Every subscription uses viewLifecycleOwner, so it ends when the view is destroyed, and the
     * same observer objects are reused when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.userNameData.observe(viewLifecycleOwner, postTextObserver)
        viewModel.postEnabledData.observe(viewLifecycleOwner, enabledObserver)
        viewModel.visibilityData.observe(viewLifecycleOwner, visibilityObserver)
        viewModel.avatarUrlData.observe(viewLifecycleOwner, avatarObserver)
        viewModel.linkPreviewData.observe(viewLifecycleOwner, urlPreviewObserver)
        viewModel.newsData.observe(viewLifecycleOwner, newsObserver)
        viewModel.sprayResultData.observe(viewLifecycleOwner, sprayObserver)
        viewModel.mediaCountData.observe(viewLifecycleOwner, toastObserver)
        viewModel.mediaItemsData.observe(viewLifecycleOwner, mediaListObserver)
        viewModel.mediaStateData.observe(viewLifecycleOwner, buttonStateObserver)
    }

    /**
     * Each observer only forwards its value to one render method below.
     */
    private val toastObserver = Observer<Int> { showToast(it) }
    private val sprayObserver = Observer<ImageStatus<Spray>> { showSprayState(it) }
    private val postTextObserver = Observer<String> { showPostText(it) }
    private val visibilityObserver = Observer<SprayVisibility> { updateVisibility(it) }
    private val enabledObserver = Observer<Boolean> { setPostButtonEnabled(it) }
    private val avatarObserver = Observer<String> { showAvatar(it) }
    private val urlPreviewObserver = Observer<ChatSession?> { showUrlPreview(it) }
    private val newsObserver = Observer<News?> { showNewsPreview(it) }
    private val mediaListObserver = Observer<List<MultipleMediaData>> { onMediaListChanged(it) }
    private val buttonStateObserver = Observer<SprayPostViewModel.ButtonState> {onButtonStateChanged(it) }

    /**
     * The system back action behaves the same as the toolbar cancel button.
     */
    private fun setupBackHandler() {
        addBackPressedCallback {
            discardPost()
        }
    }

    /**
     * PUBLIC and FRIENDS set the label and icon; any other value leaves the current label and icon
     * unchanged.
     */
    private fun updateVisibility(currentShares: SprayVisibility) {
        when (currentShares) {
            SprayVisibility.PUBLIC -> {
                binding.postVisibility.findViewById<TextView>(R.id.post_visibility_text).text = resources.getString(R.string.spr_visibility_public)
                binding.postIcon.setImageResource(R.drawable.ic_global_24dp)
            }

            SprayVisibility.FRIENDS -> {
                binding.postVisibility.findViewById<TextView>(R.id.post_visibility_text).text = resources.getString(R.string.spr_visibility_friends)
                binding.postIcon.setImageResource(R.drawable.ic_friend_24dp)
            }

            else -> { }
        }
    }

    private fun setPostButtonEnabled(enabled: Boolean) {
        binding.toolbarPost.isEnabled = enabled
    }

    private fun showPostText(text: String) {
        binding.txtName.text = text
    }

    private fun showUrlPreview(previewData: ChatSession?) {
        val urlPreview = binding.urlPreview

        previewData
            ?.imageUrl
            ?.let {
                urlPreview.bind(
                    it,
                    previewData.title,
                    URL(previewData.url).host.uppercase(Locale.getDefault()),
                    showCancel = 0
                )
            } ?: urlPreview.hide()
    }

    /**
     * A non-null news item reuses the link preview view. The domain label comes from a fixed URL,
     * so it always reads "API.EXAMPLE", and the play button appears only for video news.
     */
    private fun showNewsPreview(news: News?) {
        if (news != null) {
            val urlPreview = binding.urlPreview

            val imageUrl = news.imageUrl
            val title = news.title
            val playButtonVisibility = if (news.isVideo) View.VISIBLE else View.GONE
            val urlDomain = URL("https://api.example/api/")


            urlPreview.bind(
                imageUrl,
                title,
                urlDomain.host.uppercase(Locale.getDefault()),
                playButtonVisibility,
                0
            )

        } else {
            // Clearing news hides the preview, which also hides any link preview shown in the same
            // view.
            binding.urlPreview.hide()
        }
    }

    /**
     * Falls back to the default avatar drawable while loading or when the image cannot be shown.
     */
    private fun showAvatar(url: String) {
        loadImage(url, binding.photoAvatar, R.drawable.scw_default_avatar)
    }

    /**
     * handleState routes each status to one of the lambdas: show or dismiss the loading view, run
     * the success path, or report the error.
     */
    private fun showSprayState(state: ImageStatus<Spray>) {
        handleState(
            state,
            { showLoading() },
            { dismissLoading() },
            { sprayPosted(it) },
            onError = { postError(it) }
        )
    }

    private fun showToast(@StringRes messageId: Int) {
        ToastHelper.showMessage(message = getString(messageId))
    }

    /**
     * A null postEnabledData counts as not enabled, so the screen closes without asking.
     */
    private fun discardPost() {
        /**
         * First if post is enabled, we need to show a dialog
         * saying that the post is not finished
         * and if the used agrees to leave the screen
         * we need to clear all the data from the cache
         */
        if (viewModel.postEnabledData.value == true) {
            showAlertDialog(
                themeConfig = R.style.AlertDialogTheme,
                title = getString(R.string.spr_discard_message),
                description = null,
                leftButtonText = getString(R.string.spr_discard),
                rightButtonText = getString(R.string.scw_cancel),
                onPositiveAction = {
                    CacheCleaner.clearCaches(requireContext())
                    requireActivity().finish()
                }
            )
        } else {
            /**
             * If the post is not enabled, we can finish the activity
             */
            CacheCleaner.clearCaches(requireContext())
            requireActivity().finish()
        }
    }

    /**
     * The 100 ms delay gives the adapter time to apply the list just submitted before scrolling.
     */
    private fun scrollToPositionDelayed(position: Int) {
        binding.rvMultipleMedia.postDelayed(
            { binding.rvMultipleMedia.scrollToPosition(position) },
            100
        )
    }

    /**
     * Camera opens the image picker, gallery opens the media picker with the 50L limit and the
     * allowed extensions, and video opens the video picker. Any other option does nothing.
     */
    override fun onOptionSelected(type: GenericOption) {
        when (type) {
            GenericOption.CAMERA -> MediaPickerHelper.startImagePickerFromFragment(this, false)

            GenericOption.GALLERY ->
                MediaPickerHelper.startMediaPicker(
                    this, false, true, 50L, true, ALLOWED_EXTENSIONS
                )

            GenericOption.VIDEO -> MediaPickerHelper.startVideoPicker(this, 50L)

            else -> {}
        }
    }

    /**
     * The posted spray is stored in SelectedSprayHolder before handleSprayPosted runs, so code
     * reached from there can read it.
     */
    private fun sprayPosted(spray: Spray) {
        dismissLoading()
        SelectedSprayHolder.setSelectedSpray(spray)
        handleSprayPosted(requireContext())
    }

    /**
     * Re-enables the post button that onClick disabled, letting the user retry. A null message is
     * shown as an empty string.
     */
    private fun postError(error: Throwable) {
        showError(error.message ?: "")
        binding.toolbarPost.isEnabled = true
    }

    /**
     * Index 0 is removed because the single-media preview only ever shows medias.first().
     */
    override fun onFinished() {
        binding.mediaPreview.hide()
        viewModel.removeMedia(0)
    }

    /**
     * The left text becomes the positive button and runs onPositiveAction when one is given;
     * otherwise it only dismisses. The right text becomes a negative button that only dismisses.
     */
    private fun showAlertDialog(
        @StyleRes themeConfig: Int,
        title: String?,
        description: String?,
        leftButtonText: String?,
        rightButtonText: String?,
        onPositiveAction: (() -> Unit)?
    ) {
        val builder = AlertDialog.Builder(requireContext(), themeConfig).apply {
            title?.let { setTitle(it) }
            description?.let { setMessage(it) }
            if (leftButtonText != null && onPositiveAction != null) {
                setPositiveButton(leftButtonText) { _, _ ->
                    onPositiveAction.invoke()
                } ?: setPositiveButton(leftButtonText, null) // Fallback
            } else if (leftButtonText != null) {
                setPositiveButton(leftButtonText, null) // Just close dialog
            }

            rightButtonText?.let { setNegativeButton(it, null) }
        }
        builder.show()
    }

    /**
     * Information-only dialog with a single OK button.
     */
    private fun showWrongFileDialog() {
        showAlertDialog(
            themeConfig = R.style.AlertDialogThemeWithSubtitle,
            title = getString(R.string.spr_wrong_file_title),
            description = getString(R.string.spr_wrong_file_description),
            leftButtonText = getString(R.string.scw_ok),
            rightButtonText = null,
            onPositiveAction = null
        )
    }

    /**
     * Same OK-only form, used both for an over-limit flag in a successful result and for result
     * code 1003.
     */
    private fun showAttachmentLimitDialog() {
        showAlertDialog(
            themeConfig = R.style.AlertDialogThemeWithSubtitle,
            title = getString(R.string.spr_attachemnt_limit),
            description = getString(R.string.spr_attachemnt_limit_description),
            leftButtonText = getString(R.string.scw_ok),
            rightButtonText = null,
            onPositiveAction = null
        )
    }

    /**
     * Opens the full-screen preview without a start position, unlike onMediaClick.
     */
    override fun onRefresh() {
        MediaPreviewActivity.start(
            requireContext(),
            ArrayList(viewModel.getVisibleMedia())
        )
    }

    /**
     * Group membership decides which views show() and hide() on groupVertical and groupHorizontal
     * affect, so the booking controls join both groups only when the session enables booking
     * codes. For example, with booking disabled, the vertical group holds divider_3 plus the
     * gallery and news groups.
     */
    private fun addBookingButtonIfNeeded() {
        val isBookingCodeAdded =
            UserSession.isBookingCodeEnabled()
        if (isBookingCodeAdded) {
            binding.btnBookingVerticalGroup.show()
            binding.btnBookingCodeHorizontal.show()
            binding.groupVertical.setReferencedIds(
                intArrayOf(
                    R.id.divider_3,
                    R.id.btn_gallery_vertical_group,
                    R.id.btn_news_vertical_group,
                    R.id.btn_booking_vertical_group
                )
            )
            binding.groupHorizontal.setReferencedIds(
                intArrayOf(
                    R.id.btn_gallery_horizontal,
                    R.id.btn_news_horizontal,
                    R.id.btn_booking_code_horizontal
                )
            )
        } else {
            binding.btnBookingVerticalGroup.hide()
            binding.btnBookingCodeHorizontal.hide()
            binding.groupVertical.setReferencedIds(
                intArrayOf(
                    R.id.divider_3,
                    R.id.btn_gallery_vertical_group,
                    R.id.btn_news_vertical_group
                )
            )
            binding.groupHorizontal.setReferencedIds(
                intArrayOf(
                    R.id.btn_gallery_horizontal,
                    R.id.btn_news_horizontal
                )
            )
        }
        // The horizontal row starts hidden; observeKeyboardVisibility shows it once the keyboard
        // opens.
        binding.groupHorizontal.hide()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 100 through 102 are handled here; other results pass through to super
        // untouched.
        if (requestCode in 100..102) {
            if (resultCode == Activity.RESULT_OK) {
                // Every successful pick clears the flagged state before any media is added.
                viewModel.updateFlagged(false)
                // fileType is null only when there is no result Intent, and a missing extra reads
                // as -1. Media are added only when it matches MULTIPLE.
                val fileType: Int? = data?.getIntExtra("fileType", -1)
                if (fileType != null && fileType == MediaPickerHelper.FileType.MULTIPLE.type) {
                    // The picker returns the chosen media as MultipleMediaData, the form it writes.
                    val selectedMultipleMedia =
                        data?.getParcelableArrayListExtra<MultipleMediaData>("path")
                    if (selectedMultipleMedia != null) {
                        viewModel.addMedia(selectedMultipleMedia)
                    }
                }
                // Both flags default to true, so a result without these extras shows no dialog.
                // Both dialogs can open for the same result.
                if (data != null && !data.getBooleanExtra("extra_are_files_in_limit", true)) {
                    showAttachmentLimitDialog()
                }
                if (data != null && !data.getBooleanExtra("extra_are_files_supported", true)) {
                    showWrongFileDialog()
                }
            } else {
                // 1001 shows an error, 1002 a toast and 1003 the limit dialog. Other codes,
                // including a plain cancel, do nothing.
                when (resultCode) {
                    1001 ->
                        showError(getString(R.string.scw_camera_unavailable))

                    1002 ->
                        ToastHelper.showMessage(getString(R.string.scw_gallery_unavailable))

                    1003 -> showAttachmentLimitDialog()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.media_container -> {
                binding.txtPost.showSoftKeyboard()
            }

            R.id.toolbar_post -> {
                // The button is disabled before posting to block repeated taps; only postError
                // turns it back on.
                binding.toolbarPost.isEnabled = false
                viewModel.postSpray()
            }

            R.id.post_visibility -> {
                navigateWithAnim(R.id.sprayVisibilityFragment)
            }

            // Clears the chosen news item and the link-attached flag, then hides the preview.
            R.id.url_preview_cancel -> {
                viewModel.setNews(null)
                viewModel.setLinkAttached(false)
                binding.urlPreview.hide()
            }

            R.id.toolbar_cancel -> {
                discardPost()
            }

            // All three gallery controls share one action.
            R.id.btn_gallery_vertical, R.id.txt_add_photo_video, R.id.btn_gallery_horizontal -> {
                MediaPickerHelper.pickMediaForFragment(
                    this, false, MediaPickerHelper.PickerDialogStyle.BOTTOM_SHEET_DIALOG, 50L, true, ALLOWED_EXTENSIONS
                )
            }

            // All three news controls share one action, matching ACTION_NEWS.
            R.id.btn_news_vertical, R.id.txt_news_from_sporty, R.id.btn_news_horizontal -> {
                viewModel.updateSkipLinkPreview(true)
                navigateWithAnim(R.id.addNewsFragment)
            }

            R.id.txt_booking_code, R.id.btn_booking_code_vertical, R.id.btn_booking_code_horizontal -> {
                navigateWithAnim(R.id.bookingCodeFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the listener registered in registerBookingRequestListener on each bindViewModel.
        clearFragmentResultListener("REQUEST_CODE_BOOKING_CODE")
    }

    override fun onResume() {
        super.onResume()
        observeKeyboardVisibility()
    }

    /**
     * Zero items hide both views. One item uses the single preview. Two to five items use the
     * list. More than five items still show the list, but a warning toast appears and the list
     * scrolls to the last one, so six items scroll to position 5.
     */
    private fun onMediaListChanged(medias: List<MultipleMediaData>) {
        when {
            medias.isEmpty() -> {
                binding.rvMultipleMedia.hide()
                binding.mediaPreview.hide()
            }

            medias.size == 1 -> {
                binding.mediaPreview.show()
                binding.rvMultipleMedia.hide()
                binding.mediaPreview.setMedia(medias.first())
            }

            medias.size > 1 && medias.size <= 5 -> {
                binding.mediaPreview.hide()
                binding.rvMultipleMedia.show()
                mediaAdapter.submitMedia(medias)
            }

            else -> {
                ToastHelper.showMessage(getString(R.string.spr_items_exceeding))
                binding.mediaPreview.hide()
                binding.rvMultipleMedia.show()
                mediaAdapter.submitMedia(medias)
                scrollToPositionDelayed(medias.size - 1)
            }
        }
    }
    /**
     * Maps each state to a button helper; any other value leaves the buttons unchanged.
     */
    private fun onButtonStateChanged(buttonState: SprayPostViewModel.ButtonState) {
        when (buttonState) {
            SprayPostViewModel.ButtonState.ALL_ENABLED -> setAllButtonsEnabled(true)
            SprayPostViewModel.ButtonState.MEDIA_ENABLED -> setMediaButtonsEnabled()
            SprayPostViewModel.ButtonState.ALL_DISABLED -> setAllButtonsEnabled(false)
            else -> {}
        }
    }

    companion object {
        /**
         * Lowercase extensions passed to every media picker call in this fragment.
         */
        private val ALLOWED_EXTENSIONS = arrayListOf("jpg", "png", "mp4","jpeg")
    }
}
