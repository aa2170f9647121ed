/*
 * Each constant has its own number, 0 through 9 in declaration order, so a row's number names
 * exactly one setting.
 */
package nm

/** The settings switches; a toggle row carries one of these values so a flip is saved to its own setting. */
enum class SwitchType(val value: Int) {
    FriendRequests(0),
    ChatAlerts(1),
    TrendingNews(2),
    FavoriteTeamsNews(3),
    FavoriteTeamsMatchUpdates(4),
    SprayMentioned(5),
    SprayLiked(6),
    VideoAutoplay(7),
    PrivateAccount(8),
    DiscoverablePhoneNumber(9)
}
