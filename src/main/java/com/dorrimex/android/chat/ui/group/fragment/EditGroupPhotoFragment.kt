/*
 * Changes the photo of an existing group through the inherited photoViewModel. In onViewCreated,
 * the room id from the arguments is given to the view model before the upload state is observed. A
 * picked placeholder URL or file URI is then uploaded. Upload states show and hide the loading
 * indicator and close the screen on completion.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.friends.ChooseGroupPhotoFragment as GroupPhotoPickerFragment
import app.nav.FragmentNavUtils
import chat.friends.PhotoPlaceholderItem
import status.ImageStatus

class EditGroupPhotoFragment : GroupPhotoPickerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument passes null as the group id.
        photoViewModel.setGroupId(arguments?.getString("extra_key_room_id"))
        observeState()
    }

    override fun onMediaSelected(selectPhotoItem: PhotoPlaceholderItem) {
        // The URI is passed as null, so only the placeholder's URL is given.
        photoViewModel.uploadImage(null, selectPhotoItem.imageUrl)
    }

    override fun onFileSelected(uri: Uri?) {
        photoViewModel.uploadImage(uri = uri)
    }

    private fun observeState() {
        // Tying the observer to viewLifecycleOwner stops deliveries once the view is destroyed, so
        // a late upload result does not reach a dead view.
        photoViewModel.uploadState.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Property initializers run at construction, before onViewCreated, so this observer is already
     * set when observeState uses it.
     */
    private val stateObserver: Observer<ImageStatus<*>> = Observer(this::handleState)

    /**
     * Loading shows the progress indicator, loaded hides it, and completion navigates up.
     */
    private fun handleState(state: ImageStatus<*>) {
        handleResult(
            state,
            onLoading = ::showLoading,
            onLoaded = ::dismissLoading,
            onComplete = {
                // Leave the screen once the new photo is uploaded
                FragmentNavUtils.navigateUp(this)
            }
        )
    }
}
