package app.nav

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.findNavController
import app.navigator.NavigationRequest
import app.ui.hideKeyboard
import com.dorrimex.chat.R

fun Fragment.addBackCallback(onBackPressed: () -> Unit) {
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; call only
    // after the view exists.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed.invoke()
            }
        }
    )
}

fun Fragment.navigate(
    resId: Int,
    callback: NavigationRequest.NavigatorCallback? = null,
    args: Bundle? = null,
) {
    // Keyboard hides before navigation; requireView throws if the fragment has no view yet.
    requireView().hideKeyboard()
    requireActivity().findNavController(R.id.nav_host_fragment)
        .navigate(
            resId,
            args,
            null,
            callback
        )
}

fun Fragment.navigateUp() {
    requireView().hideKeyboard()
    // Resolves the controller from this fragment's hierarchy, unlike navigate, which looks up the
    // activity's nav host.
    NavHostFragment.findNavController(this).navigateUp()
}
