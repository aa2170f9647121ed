/*
 * Maps an editable profile field's type value to its string resource id, returning -1 for any
 * other type.
 */
package app.profile.labels

import app.profile.EditProfileType
import com.dorrimex.android.profile.R

object ProfileFieldLabels {
    fun labelFor(type: Int): Int = when (type) {
        EditProfileType.Username.value   -> R.string.pf_username
        EditProfileType.Bio.value        -> R.string.pf_bio
        else -> -1
    }
}
