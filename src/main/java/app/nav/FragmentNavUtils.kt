/*
 * Helpers for fragments that send back presses to a lambda and move through navigation, hiding the
 * keyboard before each move.
 */
package app.nav

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import androidx.navigation.Navigator
import app.ui.ext.ViewUtils
import com.dorrimex.chat.R

object FragmentNavUtils {
fun addBackCallback(fragment: Fragment, onBackPressed: () -> Unit) = with(fragment) {
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed.invoke()
            }
        }
    )
}

fun navigate(
    fragment: Fragment,
    resId: Int,
    callback: Navigator.Extras? = null,
    arguments: Bundle? = null,
) = with(fragment) {
    // requireView throws when the fragment has no view yet or it was destroyed.
    ViewUtils.hideKeyboard(requireView())
    // Finds the controller through the activity's nav_host_fragment id and passes no NavOptions.
    requireActivity().findNavController(R.id.nav_host_fragment)
        .navigate(
            resId,
            arguments,
            null,
            callback
        )
}

fun navigateUp(fragment: Fragment) = with(fragment) {
    ViewUtils.hideKeyboard(requireView())
    // Uses the controller that owns this fragment and returns whether a step up happened.
    NavHostFragment.findNavController(this).navigateUp()
}
}
