/*
 * Pairs profile data with a listener that receives the edited data back.
 */
package app.profile.edit

import com.dorrimex.android.profile.ui.edit.data.EditProfileData

class EditProfileParams(val data: EditProfileData, val listener: EditProfileListener) {
    interface EditProfileListener {
        fun onProfileEdited(editProfileData: EditProfileData)
    }

}
