package ui.items

/** One row of the blocked-accounts list: the blocked user's id, name and avatar. */
data class BlockedAccountItem(
    val userId: String,
    val name: String,
    val avatar: String
)
