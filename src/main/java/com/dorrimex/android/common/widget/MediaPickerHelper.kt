/*
 * Runs Dexter runtime-permission checks before launching MediaPickerActivity to capture or pick
 * images, media or video, and before enqueuing downloads through DownloadHelper. A typical path
 * goes like this: a public entry point requests a permission list, and its listener reacts to the
 * report. On a full grant it either opens the chooser dialog with a PickerListener callback or
 * starts the picker directly. The callback then builds an Intent carrying "extra_*" settings and
 * starts MediaPickerActivity for a result with request code 100, 101 or 102. When any permission
 * is permanently denied, a dialog offers to open this app's system settings. The object keeps no
 * mutable state; its permission lists are fixed once when it is first initialized.
 */
package com.dorrimex.android.common.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.context.AppContext
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrimex.android.common.R
import com.dorrimex.android.common.download.DownloadHelper

object MediaPickerHelper {

    // From API 33 on, WRITE_EXTERNAL_STORAGE is not requested
    private val cameraPermissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.CAMERA)
    } else {
        listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Only reached below API 33, because downloadFileWithPermission returns before any permission
     * check on API 33 and later.
     */
    private val storagePermissions: List<String> = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmStatic
    fun pickMediaWithPermissions(
        activity: Activity,
        cropImage: Boolean,
        imageSizeLimit: Long? = null,
        supportedFileTypes: ArrayList<String>? = null,
    ) {
        Dexter.withContext(activity)
            .withPermissions(
                cameraPermissions
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // The two checks are independent. If every permission is granted, only the
                    // picker opens. If one is permanently denied, only the settings dialog
                    // appears. If one is denied but not permanently, neither happens.
                    if (report.areAllPermissionsGranted()) {
                        pickMediaForActivity(
                            activity = activity,
                            cropImage = cropImage,
                            imagePickerDialogOptions = PickerDialogStyle.ALERT_DIALOG,
                            imageSizeLimit = imageSizeLimit,
                            supportedFileTypes = supportedFileTypes
                        )
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog(activity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing without a custom rationale makes Dexter show the system prompt
                    // again, and the outcome still arrives in onPermissionsChecked.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    private fun pickMediaForActivity(
        activity: Activity,
        cropImage: Boolean,
        imagePickerDialogOptions: PickerDialogStyle,
        imageSizeLimit: Long?,
        supportedFileTypes: ArrayList<String>?
    ) {
        // This `when` is exhaustive over PickerDialogStyle, so adding a constant forces a new
        // branch here.
        when (imagePickerDialogOptions) {
            PickerDialogStyle.ALERT_DIALOG -> MediaPickerActivity.showPickerDialog(
                context = activity,
                listener = ActivityPickerCallback(activity, cropImage, imageSizeLimit, supportedFileTypes)
            )

            // The only caller passes ALERT_DIALOG, so this branch is not reached from
            // pickMediaWithPermissions.
            PickerDialogStyle.BOTTOM_SHEET_DIALOG ->
                // Not supported for activity
                Unit
        }
    }

    /**
     * Performs no permission check of its own. FragmentMediaPermissionListener calls it after a
     * grant.
     */
    fun pickMediaForFragment(
        fragment: Fragment,
        cropImage: Boolean,
        style: PickerDialogStyle,
        sizeLimit: Long,
        allowMultiple: Boolean,
        supportFileTypes: ArrayList<String>?
    ) {
        when (style) {
            PickerDialogStyle.ALERT_DIALOG -> {
                // This callback holds its own copy of the settings, because the picker is only
                // started later, once the user chooses camera or gallery in the dialog.
                val callback = FragmentPickerCallback(
                    fragment,
                    cropImage,
                    sizeLimit,
                    allowMultiple,
                    supportFileTypes
                )
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the permission result arrives.
                MediaPickerActivity.showPickerDialog(
                    fragment.requireContext(),
                    callback
                )
            }

            // Only the fragment is forwarded here, so cropImage, sizeLimit, allowMultiple and
            // supportFileTypes have no effect in bottom-sheet mode.
            PickerDialogStyle.BOTTOM_SHEET_DIALOG -> MediaPickerActivity.showFragmentPickerDialog(
                fragment
            )
        }
    }

    /**
     * The dialog is tied to the activity. The positive button first dismisses it and then launches
     * the app-details screen.
     */
    private fun showSettingsDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.scw_dialog_permission_title))
        builder.setMessage(activity.getString(R.string.scw_dialog_permission_message))
        builder.setPositiveButton(activity.getString(R.string.scw_go_to_settings)) { dialog, _ ->
            dialog.cancel()
            openAppSettings(activity)
        }
        builder.setNegativeButton(activity.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Used only by FragmentMediaPermissionListener. The other fragment paths reach
     * showSettingsDialog through requireActivity instead.
     */
    private fun showFragmentSettingsDialog(fragment: Fragment) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setTitle(fragment.getString(R.string.scw_dialog_permission_title))
        builder.setMessage(fragment.getString(R.string.scw_dialog_permission_message))
        builder.setPositiveButton(fragment.getString(R.string.scw_go_to_settings)) { dialog, _ ->
            dialog.cancel()
            openFragmentAppSettings(fragment)
        }
        builder.setNegativeButton(fragment.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    fun downloadFileWithPermission(url: String, activity: Activity) {
        // On API 33 and later no permission is requested at all, and the download is enqueued at
        // once. Below that level the download waits for DownloadPermissionListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The application context from AppContext is used here, not the activity, for
            // DownloadHelper.
            DownloadHelper.getInstance(AppContext.instance.context).enqueueDownload(url)
            return
        }
        Dexter.withContext(activity)
            .withPermissions(storagePermissions)
            .withListener(DownloadPermissionListener(url, activity))
            .check()
    }

    // UTILITY FUNCTIONS - Helper methods for common operations
    private fun createImagePickerIntent(context: Context, cropImage: Boolean): Intent {
        // "extra_file_source" selects the picker mode: 0 here, 1 for the default and sized image
        // intents, 2 for the media intent and 3 for the video intent. Every intent that carries
        // crop settings fixes the aspect ratio at 1:1.
        return Intent(context, MediaPickerActivity::class.java).apply {
            putExtra("extra_file_source", 0)
            putExtra("extra_crop_image", cropImage)
            putExtra("extra_crop_aspect_ratio_x", 1)
            putExtra("extra_crop_aspect_ratio_y", 1)
        }
    }

    private fun createMediaPickerIntent(
        context: Context,
        cropImage: Boolean,
        sizeLimit: Long,
        allowMultipleMedia: Boolean,
        supportedFileTypes: ArrayList<String>?
    ): Intent {
        return Intent(context, MediaPickerActivity::class.java).apply {
            putExtra("extra_file_source", 2)
            // The media size limit is sent under the "extra_video_size_limit" key.
            putExtra("extra_video_size_limit", sizeLimit)
            putExtra("extra_allow_multiple_media", allowMultipleMedia)
            putExtra("extra_supported_file_types", supportedFileTypes)
            putExtra("extra_crop_image", cropImage)
            putExtra("extra_crop_aspect_ratio_x", 1)
            putExtra("extra_crop_aspect_ratio_y", 1)
        }
    }

    private fun createDefaultImageIntent(context: Context, cropImage: Boolean): Intent {
        return Intent(context, MediaPickerActivity::class.java).apply {
            putExtra("extra_file_source", 1)
            putExtra("extra_crop_image", cropImage)
            putExtra("extra_crop_aspect_ratio_x", 1)
            putExtra("extra_crop_aspect_ratio_y", 1)
        }
    }

    private fun createSizedImageIntent(
        context: Context,
        cropImage: Boolean,
        imageSizeLimit: Long?,
        supportedFiles: ArrayList<String>?
    ): Intent {
        return Intent(context, MediaPickerActivity::class.java).apply {
            putExtra("extra_file_source", 1)
            // The key is set only for a non-null limit, so a null imageSizeLimit leaves it out of
            // the Intent entirely.
            imageSizeLimit?.let { putExtra("extra_image_size_limit", it) }
            putExtra("extra_supported_file_types", supportedFiles)
            putExtra("extra_crop_image", cropImage)
            putExtra("extra_crop_aspect_ratio_x", 1)
            putExtra("extra_crop_aspect_ratio_y", 1)
        }
    }

    /**
     * This intent carries no crop or file-type extras, only the mode and the size limit.
     */
    private fun createVideoIntent(context: Context, videoSizeLimit: Long): Intent {
        return Intent(context, MediaPickerActivity::class.java).apply {
            putExtra("extra_file_source", 3)
            putExtra("extra_video_size_limit", videoSizeLimit)
        }
    }

    private fun createAppSettingsIntent(context: Context): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package:" URI with this app's package name makes the settings screen open on this
            // app's detail page.
            data = android.net.Uri.fromParts("package", context.packageName, null)
        }
    }

    private fun startImagePicker(activity: Activity, cropImage: Boolean) {
        // Request code 100 is shared by the camera picker and the sized gallery picker, from both
        // activities and fragments.
        activity.startActivityForResult(
            createImagePickerIntent(activity, cropImage),
            100
        )
    }

    fun startImagePickerFromFragment(fragment: Fragment, cropImage: Boolean) {
        fragment.startActivityForResult(
            createImagePickerIntent(fragment.requireContext(), cropImage),
            100
        )
    }

    fun startSizedImagePicker(
        activity: Activity,
        cropImage: Boolean,
        imageSizeLimit: Long?,
        supportedFileTypes: ArrayList<String>?
    ) {
        activity.startActivityForResult(
            createSizedImageIntent(
                activity,
                cropImage,
                imageSizeLimit,
                supportedFileTypes
            ),
            100
        )
    }

    fun startSizedImagePickerFromFragment(
        fragment: Fragment,
        cropImage: Boolean,
        imageSizeLimit: Long?,
        supportedFileTypes: ArrayList<String>?
    ) {
        fragment.startActivityForResult(
            createSizedImageIntent(
                fragment.requireContext(),
                cropImage,
                imageSizeLimit,
                supportedFileTypes
            ),
            100
        )
    }

    fun startMediaPicker(
        fragment: Fragment,
        cropImage: Boolean,
        allowMultipleMedia: Boolean,
        mediaSizeLimit: Long,
        multiSelection: Boolean,
        supportedFileTypes: ArrayList<String>?
    ) {
        // FragmentPickerCallback passes the dialog's useMultiple as allowMultipleMedia and its own
        // allowMultiple as multiSelection. With useMultiple = false, the default image intent
        // (source 1) is used, and mediaSizeLimit, multiSelection and supportedFileTypes are
        // ignored.
        val intent = if (allowMultipleMedia) {
            createMediaPickerIntent(
                fragment.requireContext(),
                cropImage,
                mediaSizeLimit,
                multiSelection,
                supportedFileTypes
            )
        } else {
            createDefaultImageIntent(fragment.requireContext(), cropImage)
        }
        // Both intent kinds return under request code 101.
        fragment.startActivityForResult(intent, 101)
    }

    fun startVideoPicker(fragment: Fragment, videoSizeLimit: Long) {
        // Video picks return under request code 102.
        fragment.startActivityForResult(
            createVideoIntent(fragment.requireContext(), videoSizeLimit),
            102
        )
    }

    private fun openAppSettings(activity: Activity) {
        // The settings screen is launched for a result under request code 101, the same code the
        // media picker uses.
        activity.startActivityForResult(
            createAppSettingsIntent(activity),
            101
        )
    }

    private fun openFragmentAppSettings(fragment: Fragment) {
        fragment.startActivityForResult(
            createAppSettingsIntent(fragment.requireContext()),
            101
        )
    }

    /**
     * supportedFileTypes is non-null in this path. After a grant the listener starts the sized
     * gallery picker directly, without the chooser dialog.
     */
    fun pickWithPermissionsFromFragment(
        fragment: Fragment,
        cropImage: Boolean,
        imageSizeLimit: Long?,
        supportedFileTypes: ArrayList<String>
    ) {
        // This path requests the version-dependent cameraPermissions list.
        Dexter.withContext(fragment.requireContext())
            .withPermissions(
                cameraPermissions
            )
            .withListener(
                FragmentPickerPermissionListener(
                    fragment,
                    cropImage,
                    imageSizeLimit,
                    supportedFileTypes
                )
            )
            .check()
    }

    /**
     * After a full grant this skips the chooser and starts the camera picker directly with request
     * code 100.
     */
    @JvmStatic
    fun requestCapturePermissionsForFragment(fragment: Fragment, cropImage: Boolean) {
        Dexter.withContext(fragment.requireContext())
            .withPermissions(
                cameraPermissions
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        startImagePickerFromFragment(fragment, cropImage)
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time the report arrives.
                        showSettingsDialog(fragment.requireActivity())
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * The permission check comes first. Only after a full grant does
     * FragmentMediaPermissionListener show the dialog in the chosen style.
     */
    fun requestPickerPermissionsForFragment(
        fragment: Fragment,
        cropImage: Boolean,
        imagePickerDialogOptions: PickerDialogStyle,
        sizeLimit: Long,
        allowMultiple: Boolean,
        supportedFileTypes: ArrayList<String>?,
    ) {
        Dexter.withContext(fragment.requireContext())
            .withPermissions(
               cameraPermissions
            )
            .withListener(
                FragmentMediaPermissionListener(
                    fragment,
                    cropImage,
                    imagePickerDialogOptions,
                    sizeLimit,
                    allowMultiple,
                    supportedFileTypes
                )
            )
            .check()
    }

    /**
     * Selects whether the chooser appears as an alert dialog or a bottom sheet. Activities only
     * act on ALERT_DIALOG.
     */
    enum class PickerDialogStyle {
        ALERT_DIALOG,
        BOTTOM_SHEET_DIALOG
    }

    /**
     * Each constant carries an integer in type, 0 through 3 in declaration order.
     */
    enum class FileType(val type: Int) {
        IMAGE(0),
        VIDEO(1),
        MULTIPLE(2),

        BET_CONVERTER(3)
    }

    /**
     * Handles the chooser dialog for activities. The gallery choice ignores useMultiple and always
     * starts the sized image picker, forwarding a possibly null size limit.
     */
    class ActivityPickerCallback(
        private val activity: Activity,
        private val cropImage: Boolean,
        private val sizeLimit: Long?,
        private val supportedFileTypes: ArrayList<String>?,

        ) : MediaPickerActivity.PickerListener {
        override fun onCameraSelected() {
            startImagePicker(activity, cropImage)
        }

        override fun onChooseGallerySelected(useMultiple: Boolean) {
            startSizedImagePicker(activity, cropImage, sizeLimit, supportedFileTypes)
        }
    }

    // FRAGMENT CALLBACK CLASSES
    class FragmentPickerCallback(
        private val fragment: Fragment,
        private val cropImage: Boolean,
        private val sizeLimit: Long,
        private val allowMultiple: Boolean,
        private val supportedFileTypes: ArrayList<String>?

    ) : MediaPickerActivity.PickerListener {
        /**
         * For fragments, the camera choice always goes to the square-crop image picker with
         * request code 100.
         */
        override fun onCameraSelected() {
            startImagePickerFromFragment(fragment, cropImage)
        }

        override fun onChooseGallerySelected(useMultiple: Boolean) {
            // useMultiple from the dialog decides between the media intent and the default image
            // intent. The stored allowMultiple only feeds the multiple-selection extra.
            startMediaPicker(fragment, cropImage, useMultiple, sizeLimit, allowMultiple, supportedFileTypes)
        }
    }

    // PERMISSION LISTENER CLASSES
    class DownloadPermissionListener(
        private val url: String,
        private val activity: Activity
    ) : MultiplePermissionsListener {
        /**
         * Used only below API 33. After a grant it enqueues the url through the application
         * context. After a permanent denial it shows the activity settings dialog.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                DownloadHelper.getInstance(AppContext.instance.context).enqueueDownload(url)
            }
            if (report.isAnyPermissionPermanentlyDenied) {
                showSettingsDialog(activity)
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            token.continuePermissionRequest()
        }
    }

    class FragmentPickerPermissionListener(
        private val fragment: Fragment,
        private val cropImage: Boolean,
        private val sizeLimit: Long?,
        private val supportedFileTypes: ArrayList<String>

    ) : MultiplePermissionsListener {
        /**
         * Holds the arguments from pickWithPermissionsFromFragment until Dexter reports back. A
         * grant starts the sized gallery picker with request code 100.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                startSizedImagePickerFromFragment(fragment, cropImage, sizeLimit, supportedFileTypes)
            }
            if (report.isAnyPermissionPermanentlyDenied) {
                showSettingsDialog(fragment.requireActivity())
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // Dexter then shows the system prompt again instead of an explanation of its own.
            token.continuePermissionRequest() // Or handle if you need to show a rationale
        }
    }

    class FragmentMediaPermissionListener(
        private val fragment: Fragment,
        private val cropImage: Boolean,
        private val style: PickerDialogStyle,
        private val sizeLimit: Long,
        private val allowMultiple: Boolean,
        private val supportedFileTypes: ArrayList<String>?

    ) : MultiplePermissionsListener {
        /**
         * Receives the result of requestPickerPermissionsForFragment. A grant hands every stored
         * value to pickMediaForFragment.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                pickMediaForFragment(
                    fragment,
                    cropImage,
                    style,
                    sizeLimit,
                    allowMultiple,
                    supportedFileTypes
                )
            }
            if (report.isAnyPermissionPermanentlyDenied) {
                // This is the only listener that uses the fragment-based settings dialog, so its
                // settings launch goes through the fragment.
                showFragmentSettingsDialog(fragment)
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // No rationale is shown. The request goes on to the system prompt.
            token.continuePermissionRequest()
        }
    }
}
