/*
 * Declares three nullable Boolean chat settings in the "ChatPreferences" store, each delegated to
 * preference() under its own key and default.
 */
package chat.prefs

import android.content.Context
import app.common.BasePreferences

class ChatPreferences(context: Context) : BasePreferences(context, "ChatPreferences") {

    var showChatWelcomeDialog: Boolean? by preference("showChatWelcomeDialog", true)

    var permissionDialogFirstOpen: Boolean? by preference("permissionDialogFirstOpen", true)

    var contactsRetrieved: Boolean? by preference("contactsRetrieved", false)
}
