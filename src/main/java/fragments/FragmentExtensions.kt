/*
 * Adds back-press, image-loading and navigation helpers to fragments. Each navigation helper first
 * hides the keyboard through the fragment's view, so it needs that view to exist; requireView
 * throws otherwise. navigate finds its controller through the activity's nav_host_fragment, while
 * the other helpers use the controller that owns this fragment.
 */
package fragments

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.imageload.ImagePreloader
import app.ui.ext.ViewUtils
import com.bumptech.glide.Glide
import com.dorrimex.android.spray.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator

/**
 * The callback is tied to the view lifecycle owner, so it is removed when the view is destroyed.
 * It is created enabled, so it takes back presses while registered.
 */
fun Fragment.addBackPressedCallback(onBackPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    })
}

/**
 * The placeholder doubles as the error image, so a failed load leaves the placeholder showing.
 * Glide.with(this) ties the request to the fragment's lifecycle.
 */
fun Fragment.loadImage(url: String, view: ImageView, placeholder: Int) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .apply(ImagePreloader.createRequestOptions())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun Fragment.navigate(
    @IdRes id: Int,
    callback: Navigator.Extras? = null,
    args: Bundle? = null,
) {
    ViewUtils.hideKeyboard(requireView())
    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        .navigate(id, args, null, callback)
}

fun Fragment.navigateUp() {
    ViewUtils.hideKeyboard(requireView())
    NavHostFragment.findNavController(this).navigateUp()
}

fun Fragment.popBackStack(
    @IdRes id: Int,
    inclusive: Boolean = false,
) {
    ViewUtils.hideKeyboard(requireView())
    NavHostFragment.findNavController(this).popBackStack(id, inclusive)
}

/** Goes to the destination id with the fade used between the post screen's pages. */
fun Fragment.navigateWithAnim(@IdRes id: Int) {
    ViewUtils.hideKeyboard(requireView())
    val options = NavOptions.Builder()
        .setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out)
        .setPopEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out)
        .build()
    NavHostFragment.findNavController(this).navigate(id, null, options)
}
