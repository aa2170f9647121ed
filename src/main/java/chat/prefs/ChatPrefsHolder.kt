/*
 * Exposes the chat settings as non-null Booleans that read and write straight through one lazily
 * created ChatPreferences instance.
 */
package chat.prefs

import app.context.AppContext

object ChatPrefsHolder {

    /**
     * Built on first access, so AppContext.instance must be ready before any property here is
     * used.
     */
    private val prefsLazy = lazy { ChatPreferences(AppContext.instance.context) }

    fun getPrefs(): ChatPreferences {
        return prefsLazy.value
    }

    var showChatWelcomeDialog: Boolean
        get() = getPrefs().showChatWelcomeDialog!!
        set(value) { getPrefs().showChatWelcomeDialog = value }

    var permissionDialogFirstOpen: Boolean
        get() = getPrefs().permissionDialogFirstOpen!!
        set(value) { getPrefs().permissionDialogFirstOpen = value }

    var contactsRetrieved: Boolean
        get() = getPrefs().contactsRetrieved!!
        set(value) { getPrefs().contactsRetrieved = value }
}
