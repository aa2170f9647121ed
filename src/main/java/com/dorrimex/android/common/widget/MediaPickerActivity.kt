/*
 * Runs a single media pick for a caller. onCreate reads the crop, aspect ratio, size limit and
 * allowed format extras, then starts one source chosen by extra_file_source: camera photo, video
 * capture, image gallery or an image-and-video picker. Every outcome returns through
 * onActivityResult. There the chosen URIs either go straight to
 * MediaPickerViewModel.processUrisList2, or a single image is first cropped with UCrop and the
 * cropped output is processed. The view model reports through mediaLiveData to resultObserver,
 * which drives the loading indicator and finishes with the selected media or a cancellation.
 * Working files sit in a "picker" folder under the cache directory, so initCacheFolder must run
 * before any launcher, and cameraImageFile and cropImageFile must be set before the steps that
 * read them.
 */
package com.dorrimex.android.common.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dorrimex.android.common.R
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.FileUtils

import java.io.File

import core.GenericOption
import core.GenericOptionData
import status.ImageStatus
import result.ResultHandler

import app.common.getFileExtension

import app.ui.ext.addFragment

import app.sheets.GenericOptionsBottomSheetDialogFragment

import app.media3.MediaPickerViewModel

import timber.log.Timber

class MediaPickerActivity : SportyBaseActivity() {

    /**
     * Receives each status posted to mediaLiveData. ResultHandler calls start and end to show and
     * hide loading. On success the Triple is unpacked as the media list, the in-size-limit flag
     * and the supported-format flag.
     */
    private val resultObserver = Observer<ImageStatus<Triple<ArrayList<MultipleMediaData>,Boolean,Boolean>>> {
        status ->
        ResultHandler.handle(
            this,
            status,
            start = {
                showLoading()
            },
            end = {
                dismissLoading()
            },
            onSuccess = { result ->
                returnSelectedMedia(result.first, result.second, result.third)
            },
            onCancel = {
                finishCancelled()
            }
        )
    }

    /**
     * Builds the result Intent the caller reads: the parcelable list goes under "path", the two
     * flags under their extras, and "fileType" is FileType.MULTIPLE.type even for a single file.
     * The activity then finishes with RESULT_OK.
     */
    private fun returnSelectedMedia(media: ArrayList<MultipleMediaData>, areFilesInLimit: Boolean, areFilesSupported: Boolean) {
        val data = Intent()
        data.putParcelableArrayListExtra("path", media)
        data.putExtra("extra_are_files_in_limit", areFilesInLimit)
        data.putExtra("extra_are_files_supported", areFilesSupported)
        data.putExtra("fileType", FileType.MULTIPLE.type)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Pairs a source URI with optional working files for crop, gallery, compression and video. The
     * last four fields are mutable, so the video file, resize flag and extensions can be filled in
     * after construction.
     */
    data class OutputMediaUri(val uri: Uri, val cropImageFile: File? = null,
                              val galleryImageFile: File? = null, val compressImageFile: File? = null,
                              var galleryVideoFile: File? = null, var resizeFile: Boolean = false,
                              var resizedFileExt: String = "", var extension: String = "")

    /**
     * Each finish helper dismisses the loading dialog before returning its result code.
     * ERROR_CAPTURE_FAILED (1001) and ERROR_PICK_FAILED (1002) differ from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so the caller can tell the outcomes apart.
     */
    private fun finishWithCaptureError() {
        loadingDialog.dismiss()
        setResult(ERROR_CAPTURE_FAILED, Intent())
        finish()
    }

    private fun finishCancelled() {
        loadingDialog.dismiss()
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun finishWithPickError() {
        loadingDialog.dismiss()
        setResult(ERROR_PICK_FAILED, Intent())
        finish()
    }

    private fun launchCamera() {
        // Resolves to the package name plus ".common.fileProvider", the same authority
        // launchVideoCapture builds. It must match a FileProvider declared for the app.
        val authority = "$packageName.$STRING_AUTHORITY"
        val photoURI = FileProvider.getUriForFile(this, authority, cameraImageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // With EXTRA_OUTPUT the camera app writes the full photo into cameraImageFile. That is why
        // the REQUEST_CODE_CAMERA branch reads this file and ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        } catch (ex: Exception) {
            finishWithCaptureError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, from any launched screen including the crop screen,
        // ends the picker as cancelled before the request code is examined.
        if (resultCode != Activity.RESULT_OK) {
            finishCancelled()
            return
        }

        when (requestCode) {
            REQUEST_CODE_VIDEO_CAMERA -> {
                // Without a returned URI the recording is read from the file given through
                // EXTRA_OUTPUT.
                val capturedVideo = data?.data ?: videoDestinationFile?.let { Uri.fromFile(it) }
                if (capturedVideo == null) {
                    finishWithCaptureError()
                    return
                }

                val videoUris = listOf(capturedVideo)
                viewModel.processUrisList2(videoUris, this, cacheFolder, videoSizeLimit, imageSizeLimit, allowedFormats)
            }

            REQUEST_CODE_CAMERA -> {
                // When cropping, the crop target takes its extension from the camera file path.
                // The cropped output later returns under UCrop.REQUEST_CROP.
                if (cropImage)
                {
                    val cameraUri = Uri.fromFile(cameraImageFile)
                    createCropImageFile(cameraImageFile.absolutePath, cameraUri)
                    startCrop(Uri.fromFile(cameraImageFile))
                }
                else
                {
                    viewModel.processUrisList2(listOf(Uri.fromFile(cameraImageFile)), this, cacheFolder, videoSizeLimit, imageSizeLimit, allowedFormats)
                }
            }

            REQUEST_CODE_MEDIA -> {
                val mediaFiles = arrayListOf<Uri>()
                // Multi-select pickers return their items in clipData and single selections in
                // data, so clipData is checked first. If neither is present, the list stays empty.
                if (data?.clipData != null) {
                    for (index in 0 until data.clipData!!.itemCount) {
                        val item = data.clipData!!.getItemAt(index)
                        val uri = item.uri
                        mediaFiles.add(uri)
                    }
                } else if (data != null && data.data != null) {
                    mediaFiles.add(data.data!!)
                }

                when {
                    // Only a single selection can be cropped. More than one item skips cropping,
                    // and an empty list cancels. Example: two picked videos with extra_crop_image
                    // true still go to processUrisList2 unchanged.
                    mediaFiles.size == 1 -> {
                        if (cropImage) {
                            // If FileUtils.getPath returns null, the empty path makes
                            // createCropImageFile take the extension from the URI through the view
                            // model instead.
                            createCropImageFile(FileUtils.getPath(this, mediaFiles[0]) ?: "", mediaFiles[0])
                            startCrop(mediaFiles[0])
                        } else {
                            viewModel.processUrisList2(mediaFiles, this, cacheFolder, videoSizeLimit, imageSizeLimit, allowedFormats)
                        }
                    }
                    mediaFiles.size > 1 -> {
                        viewModel.processUrisList2(mediaFiles, this, cacheFolder, videoSizeLimit, imageSizeLimit, allowedFormats)
                    }
                    else -> {
                        finishCancelled()
                    }
                }
            }

            UCrop.REQUEST_CROP -> {
                val output = if (data != null) { UCrop.getOutput(data) } else { null }
                if (output == null) return

                // recreate the target files when the crop file is not set yet
                if (!this::cropImageFile.isInitialized) {
                    createCameraImageFile()
                    createCropImageFile(cameraImageFile.absolutePath,Uri.fromFile(cameraImageFile))
                }
                // The cropped image is processed with the same limits and allowed formats as
                // uncropped media.
                viewModel.processUrisList2(listOf(output), this, cacheFolder, videoSizeLimit, imageSizeLimit, allowedFormats)
            }

            UCrop.RESULT_ERROR -> {
                val cropError = if (data != null) { UCrop.getError(data) } else { null }
                Timber.d("Crop error: $cropError")
            }

            else -> {
                finishCancelled()
            }
        }
    }

    private fun launchImagePicker() {
        // Limits the picker to images in external storage. Results arrive under
        // REQUEST_CODE_MEDIA, the same code the generic picker uses.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            startActivityForResult(intent, REQUEST_CODE_MEDIA)
        } catch (e: Exception) {
            finishWithPickError()
        }
    }

    private fun launchGenericPicker(allowMultipleMedia: Boolean) {
        try {
            val intent = Intent(Intent.ACTION_PICK)
            // EXTRA_MIME_TYPES narrows the wildcard type to images and videos.
            // EXTRA_ALLOW_MULTIPLE lets the picker return several items through clipData.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleMedia)
            startActivityForResult(intent, REQUEST_CODE_MEDIA)
        } catch (e: Exception) {
            finishWithPickError()
        }
    }

    /**
     * Crops into cropImageFile, which createCropImageFile must have set beforehand.
     */
    private fun startCrop(uri: Uri) {
        Timber.d("cropImage, source: $uri, destination: $cropImageFile")
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.setCircleDimmedLayer(true)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
        // With both extras at their default of 1 the crop is square. Output is PNG at quality 80,
        // at most 512 by 512 pixels.
        options.withAspectRatio(cropAspectRatioX.toFloat(), cropAspectRatioY.toFloat())
        options.setCompressionQuality(80)
        options.withMaxResultSize(MAX_SIZE_WIDTH, MAX_SIZE_HEIGHT)
        UCrop.of(uri, Uri.fromFile(cropImageFile))
            .withOptions(options)
            .start(this)
    }

    private fun initCacheFolder() {
        // Camera, crop and video files are all created in this subfolder of the app cache
        // directory.
        cacheFolder = File(cacheDir, "picker")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        Timber.d("init cache folder: $cacheFolder")
    }

    private fun createCameraImageFile() {
        // The name is fixed, so each capture overwrites the previous camera.jpg.
        cameraImageFile = File(cacheFolder, CAMERA_IMAGE_FILE_NAME)
        Timber.d("cameraImageFile: $cameraImageFile")
    }


    private fun createCropImageFile(externalPath:String, uri: Uri?):Unit
    {
        // Prefers the extension from the file path. With an empty path it asks the view model for
        // the URI's extension. With no URI either, the file name is just the prefix.
        val extension = if(externalPath.isNotEmpty())externalPath.getFileExtension() else uri?.let { viewModel.getFileExtension(it, this) } ?: ""

        cropImageFile = File(cacheFolder, "$CROP_IMAGE_FILE_NAME_BEGINNING$extension")
    }

    private lateinit var viewModel: MediaPickerViewModel

    private fun initViewModel() {
        // The view model is scoped to this activity. Observing with the activity as lifecycle
        // owner delivers statuses only while it is active.
        viewModel = ViewModelProvider(this).get(MediaPickerViewModel::class.java)
        viewModel.mediaLiveData.observe(this, resultObserver)
    }

    private fun launchVideoCapture() {
        // A timestamped name gives each recording its own file. It is stored in
        // videoDestinationFile so onActivityResult can fall back to it when no URI is returned.
        val destinationFile = File(cacheFolder, "VIDEO_${System.currentTimeMillis()}.mp4")
        videoDestinationFile = destinationFile
        val authority = "$packageName.common.fileProvider"
        val contentUri = FileProvider.getUriForFile(this, authority, destinationFile)
        try {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
            // EXTRA_SIZE_LIMIT is in bytes, so megabytes are converted: the default 50 becomes 50
            // * 1024 * 1024 = 52,428,800 bytes.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, videoSizeLimit * KILOBYTE * KILOBYTE)
            startActivityForResult(intent, REQUEST_CODE_VIDEO_CAMERA)
        } catch (ex: Exception) {
            finishWithCaptureError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scw_activity_image_picker)

        // Extras that are not supplied keep the defaults: crop on, 1:1 ratio, 50 MB video limit,
        // image limit 0 and allowed formats null.
        cropImage = intent.getBooleanExtra("extra_crop_image", true)
        cropAspectRatioX = intent.getIntExtra("extra_crop_aspect_ratio_x", 1)
        cropAspectRatioY = intent.getIntExtra("extra_crop_aspect_ratio_y", 1)
        videoSizeLimit = intent.getLongExtra("extra_video_size_limit", videoSizeLimit)
        imageSizeLimit = intent.getLongExtra("extra_image_size_limit", imageSizeLimit)
        allowedFormats = intent.getStringArrayListExtra("extra_supported_file_types")

        // Both must be ready before any launcher runs. Launchers create files in cacheFolder, and
        // every result path calls viewModel.
        initViewModel()
        initCacheFolder()

        // file source: 0 camera image, 1 gallery image, 2 any media, 3 camera video
        when (intent.getIntExtra("extra_file_source", -1)) {
            3 -> launchVideoCapture()
            0 -> {
                // cameraImageFile must be set before launchCamera builds its content URI from it.
                createCameraImageFile()
                launchCamera()
            }
            1 -> launchImagePicker()
            2 -> launchGenericPicker(intent.getBooleanExtra("extra_allow_multiple_media", false))
            else -> finish()
        }
    }

    companion object {
        private val MIME_TYPES = arrayOf("image/*", "video/*")

        const val ERROR_CAPTURE_FAILED = 1001
        const val ERROR_PICK_FAILED = 1002

        /**
         * These codes select the branch in onActivityResult. The crop step uses UCrop's own
         * request code.
         */
        private const val REQUEST_CODE_CAMERA = 0
        private const val REQUEST_CODE_MEDIA = 1

        private const val REQUEST_CODE_VIDEO_CAMERA = 3

        const val MAX_SIZE_WIDTH = 512
        const val MAX_SIZE_HEIGHT = 512
        private const val KILOBYTE = 1024L

        private const val CROP_IMAGE_FILE_NAME_BEGINNING = "crop."
        private const val CAMERA_IMAGE_FILE_NAME = "camera.jpg"
        private const val STRING_AUTHORITY = "common.fileProvider"

        /**
         * which is the tapped index: 0 calls onCameraSelected and 1 calls onChooseGallerySelected
         * with its default of false.
         */
        fun showPickerDialog(context: Context, listener: PickerListener) {
            AlertDialog.Builder(context)
                    .setItems(arrayOf(context.getString(R.string.scw_take_camera_picture),
                        context.getString(R.string.scw_choose_from_gallery))) { _, which ->
                        when (which) {
                            0 -> listener.onCameraSelected()
                            1 -> listener.onChooseGallerySelected()
                        }
                    }
                    .create()
                    .show()
        }

        fun showFragmentPickerDialog(fragment: Fragment) {
            val selectPhotoOptions = arrayOf(
                fragment.getString(R.string.scw_take_camera_picture),
                fragment.getString(R.string.scw_make_video),
                fragment.getString(R.string.scw_choose_image_video_from_gallery)
            )

            // Pairs each label with its GenericOption, in the order camera, video, gallery. The
            // sheet is shown through the fragment's child fragment manager.
            val genericOptions =
                GenericOptionsBottomSheetDialogFragment.newInstance(
                    listOf(
                        GenericOptionData(selectPhotoOptions[0], GenericOption.CAMERA),
                        GenericOptionData(selectPhotoOptions[1], GenericOption.VIDEO),
                        GenericOptionData(selectPhotoOptions[2], GenericOption.GALLERY)
                    )
                )

            genericOptions.addFragment(fragment.childFragmentManager)
        }
    }

    private var imageSizeLimit = 0L
    private var allowedFormats: ArrayList<String>? = null

    private lateinit var cacheFolder: File
    private lateinit var cameraImageFile: File
    private lateinit var cropImageFile: File

    private var cropImage: Boolean = true
    private var cropAspectRatioX: Int = 1
    private var cropAspectRatioY: Int = 1
    private var videoSizeLimit = 50L
    /**
     * Set only by launchVideoCapture, and null for every other source.
     */
    private var videoDestinationFile: File? = null

    /**
     * Implemented by callers of showPickerDialog to react to the chosen source.
     */
    interface PickerListener {
        fun onCameraSelected()
        fun onChooseGallerySelected(allowMultipleMedia: Boolean = false)
    }

}
