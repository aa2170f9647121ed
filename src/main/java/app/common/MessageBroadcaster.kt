/*
 * Sends a broadcast carrying SendMessageToUsersData, with user ids and message text, under an
 * action built from the package name. setPackage limits delivery to this app's own receivers.
 */
package app.common

import android.content.Intent
import app.context.AppContext
import com.dorrimex.android.common.data.SendMessageToUsersData

object MessageBroadcaster {
    @JvmStatic
    fun sendMessageToUsers(userIds: List<String>, message: String) {
        val context = AppContext.context
        val action = context.packageName + ".SEND_MESSAGE_TO_USERS"
        val intent = Intent(action).apply {
            setPackage(context.packageName)
            putExtra("extra_data", SendMessageToUsersData(userIds, message))
        }
        context.sendBroadcast(intent)
    }
}
