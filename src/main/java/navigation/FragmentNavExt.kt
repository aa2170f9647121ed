/*
 * Extension functions that pass the fragment as the first argument to FragmentNavUtils.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.nav.FragmentNavUtils

/** FragmentNavUtils' moves, called on the fragment itself. */
fun Fragment.addBackCallback(onBackPressed: () -> Unit) = FragmentNavUtils.addBackCallback(this, onBackPressed)

/**
 * args is passed by name as arguments. Null means no bundle is passed.
 */
fun Fragment.navigate(resId: Int, args: Bundle? = null) = FragmentNavUtils.navigate(this, resId, arguments = args)

fun Fragment.navigateUp() = FragmentNavUtils.navigateUp(this)
