/*
 * value is what gets compared with the server's relation number. Here it also equals each
 * constant's ordinal.
 */
package model

/** The relation between the signed-in user and another user, as the servers send it in "relation". */
enum class FriendStatus(val value: Int) {
    STRANGER(0),
    FRIEND(1),
    REQUESTING_FRIEND_BY_ME(2),
    REQUESTING_FRIEND_BY_THE_OTHER(3),
    FRIEND_OF_FRIEND(4),
    BLOCKED_BY_ME(5),
    BLOCKED_BY_THE_OTHER(6),
    BLOCKED_BY_ADMIN(7),
    INACTIVE_USER(8)
}
