/*
 * Gives the callback one Boolean, either from the dialog when needsVerification says the user has
 * not answered, or at once from whether the session's stored status equals Verified's value.
 */
package verification

import android.app.Activity
import app.verify.VerificationStatus
import session.UserSession
import wellazo.WellaZoDialog

/**
 * The age check that pages ask for: the dialog when the user has not answered yet, otherwise the
 * answer the session already holds.
 */
object AgeVerification {
    fun verify(activity: Activity, callback: (Boolean) -> Unit) {
        if (WellaZoDialog.needsVerification()) {
            WellaZoDialog.showDialog(activity) { callback(it) }
        } else {
            callback(UserSession.getWellaZoStatus() == VerificationStatus.Verified.value)
        }
    }
}
