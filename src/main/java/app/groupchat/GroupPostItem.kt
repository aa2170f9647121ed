/*
 * Collects new-group input and converts it to a create-group request of image URL, name and member
 * ids.
 */
package app.groupchat

import android.net.Uri
import app.chat.model.CreateGroupRequest as FeedResult
import app.user.model.User

data class GroupPostItem(
    var groupName: String,
    var addedUsers: ArrayList<User>,
    var imageUri: Uri?,
    var imageUrl: String?,
) {
    fun toGroupRequest() = FeedResult(imageUrl.orEmpty(), groupName, addedUsers.map { it.userId })

}
