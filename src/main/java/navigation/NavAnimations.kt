/*
 * Holds the slide animations used when moving between account screens.
 */
package navigation

import androidx.navigation.NavOptions
import com.dorrimex.android.R

/** Navigation options of the account screens: the next screen slides in from the right. */
object NavAnimations {
    /**
     * Built once. defaultNavOptions returns this same object every time.
     */
    val rightLeftExit: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.scw_slide_in_right)
        .setExitAnim(R.anim.scw_slide_out_left)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .build()

    fun defaultNavOptions(): NavOptions = rightLeftExit
}
