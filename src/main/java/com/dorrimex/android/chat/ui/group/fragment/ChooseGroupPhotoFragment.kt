/*
 * Lets the user pick a photo while a group is being created and stores the choice in a
 * CreateGroupViewModel kept in the nav_group_chat graph's back stack entry, so other screens of
 * that graph share the same instance. A placeholder item's image URL or a picked file URI is
 * stored, and then the screen closes.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.net.Uri
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.friends.ChooseGroupPhotoFragment as GroupPhotoPickerFragment
import app.nav.FragmentNavUtils
import chat.friends.PhotoPlaceholderItem
import com.dorrimex.chat.R
import app.groupchat.CreateGroupViewModel

class ChooseGroupPhotoFragment : GroupPhotoPickerFragment() {

    // The view model is shared by all screens of the group chat navigation graph
    private val navGraph by lazy {
        // getBackStackEntry throws if nav_group_chat is not on the back stack, so this screen only
        // works inside that graph; the lazy delegate defers the lookup until first use.
        findNavController().getBackStackEntry(R.id.nav_group_chat)
    }

    /**
     * The store, extras and factory all come from the graph entry, so the instance outlives this
     * fragment.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = CreateGroupViewModel::class,
        storeProducer = { navGraph.viewModelStore },
        extrasProducer = { navGraph.defaultViewModelCreationExtras },
        factoryProducer = { navGraph.defaultViewModelProviderFactory }
    )

    override fun onMediaSelected(selectPhotoItem: PhotoPlaceholderItem) {
        // The URL is stored before navigating up, so the shared view model already holds it when
        // this screen closes.
        viewModel.setImageUrl(selectPhotoItem.imageUrl)
        FragmentNavUtils.navigateUp(this)
    }

    override fun onFileSelected(uri: Uri?) {
        viewModel.setImage(uri)
        FragmentNavUtils.navigateUp(this)
    }
}
