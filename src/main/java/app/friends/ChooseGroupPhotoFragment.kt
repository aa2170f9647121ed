/*
 * Base screen for choosing a group photo. The gallery and camera buttons start the media picker,
 * whose result comes back through onActivityResult with request code 100. There the first picked
 * item's Uri goes to the subclass via onFileSelected, and picker flags can trigger notices about
 * limits or formats. Upload status from GroupAvatarViewModel.avatarState adds the returned URLs as
 * PhotoPlaceholderItem cells to a three-column grid. Tapping a cell hands it to onMediaSelected.
 * In onViewCreated, the view model must be created before observeUploads reads it.
 */
package app.friends

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.model.UploadResult
import app.nav.FragmentNavUtils
import app.sheets.BaseViewBindingFragment
import status.ImageStatus
import dialog.MessageDialog as AttachmentNotice
import chat.friends.PhotoPlaceholderItem
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper as MediaPicker
import com.dorrimex.chat.R
import chat.databinding.ChatFragmentChooseGroupPhotoBinding as ChtFragmentChooseGroupPhotoBinding
import app.groupchat.GroupAvatarViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

abstract class ChooseGroupPhotoFragment :
    BaseViewBindingFragment<ChtFragmentChooseGroupPhotoBinding>(
        ChtFragmentChooseGroupPhotoBinding::inflate
    ),
    View.OnClickListener, OnItemClickListener {

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    lateinit var photoViewModel: GroupAvatarViewModel

    companion object {
        /**
         * Converted to an ArrayList and passed to the picker as the allowed file extensions for
         * gallery picks.
         */
        val IMAGE_EXTENSIONS =
            setOf("jpg", "png", "jpeg")
    }

    protected abstract fun onMediaSelected(item: PhotoPlaceholderItem)

    protected abstract fun onFileSelected(uri: Uri?)

    /**
     * Exposed to subclasses as the single observer that observeUploads attaches to avatarState.
     */
    protected val uploadObserver =
        Observer<ImageStatus<UploadResult>> {
            handleUploadState(it)
        }

    override fun onItemClick(
        item: Item<*>,
        view: View
    ) {
        // Only PhotoPlaceholderItem taps are forwarded; any other item type does nothing.
        when (item) {
            is PhotoPlaceholderItem -> {
                onMediaSelected(item)
            }
        }
    }

    private fun observeUploads() {
        photoViewModel.avatarState.observe(
            viewLifecycleOwner,
            uploadObserver
        )
    }

    private fun bindClickListeners() {
        binding.btnGallery.setOnClickListener(this)
        binding.btnCamera.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 100 is handled here; other request codes pass through super and are
        // otherwise ignored.
        when (requestCode) {
            // Media picker result
            100 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        //When media was picked, only the first item is used
                        if (intent?.getIntExtra(
                                "fileType",
                                -1
                            ) == MediaPicker.FileType.MULTIPLE.type
                        ) {
                            // A missing fileType extra defaults to -1 and never matches MULTIPLE.
                            // A null or empty path list also calls nothing, so onFileSelected is
                            // not called in those cases.
                            intent
                                ?.getParcelableArrayListExtra<MultipleMediaData>(
                                    "path"
                                )
                                ?.firstOrNull()
                                ?.let {
                                    onFileSelected(it.uri)
                                }
                        }

                        //When exceed attachment limit
                        if (intent?.getBooleanExtra(
                                "extra_are_files_in_limit",
                                true
                            ) == false
                        ) {
                            // A missing extra defaults to true, so this notice appears only when
                            // the picker reports false explicitly. The three checks are
                            // independent, so one result can both pass a file to onFileSelected
                            // and show notices.
                            AttachmentNotice(
                                requireContext(),
                                AttachmentNotice.Type.ATTACHMENT_LIMIT
                            )
                                .show()
                        }

                        //When file format is not supported
                        if (intent?.getBooleanExtra(
                                "extra_are_files_supported",
                                true
                            ) == false
                        ) {
                            // Uses the same default-true rule as the limit check and can appear
                            // together with the limit notice for one result.
                            AttachmentNotice(
                                requireContext(),
                                AttachmentNotice.Type.WRONG_FILE_FORMAT
                            )
                                .show()
                        }
                    }

                    // Camera unavailable
                    1001 -> {
                        showToast(getString(R.string.scw_camera_unavailable))
                    }

                    // Gallery unavailable
                    1002 -> {
                        showToast(getString(R.string.scw_gallery_unavailable))
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_gallery -> {
                // One image of the allowed types; only the first returned item is used.
                MediaPicker.pickWithPermissionsFromFragment(this, false, null, ArrayList(IMAGE_EXTENSIONS))
            }

            R.id.btn_camera -> {
                MediaPicker.requestCapturePermissionsForFragment(this, false)
            }

            R.id.btn_back -> {
                // Leaves the screen through the navigation helper rather than through a subclass
                // hook, unlike the friends screen's back handling.
                FragmentNavUtils.navigateUp(this)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(
            view,
            bundle
        )
        // Listeners and the grid are set up before observing, so groupAdapter exists when an
        // upload success arrives. initViewModel must come before observeUploads because
        // photoViewModel is lateinit.
        bindClickListeners()
        setupGrid()
        initViewModel()
        observeUploads()
    }

    private fun setupGrid() {
        groupAdapter = GroupAdapter()

        // Three columns, so for example seven photos fill two full rows and one cell of a third.
        binding.imagesList.layoutManager =
            GridLayoutManager(
                requireContext(),
                3
            )
        binding.imagesList.adapter = groupAdapter

        groupAdapter.setOnItemClickListener(this)
    }

    private fun initViewModel() {
        photoViewModel = ViewModelProvider(this)[GroupAvatarViewModel::class.java]
    }

    /**
     * Successful uploads are appended without clearing, so photos from earlier uploads stay in the
     * grid. Each returned URL becomes one PhotoPlaceholderItem, so a result with two URLs adds two
     * cells.
     */
    private fun handleUploadState(state: ImageStatus<UploadResult>) {
        render(
            state = state,
            onLoading = ::showLoading,
            onError = ::dismissLoading,
            onSuccess = {
                groupAdapter.addAll(it.urls.map { PhotoPlaceholderItem(it) })
            }
        )
    }
}
