/*
 * code is the value to compare with the servers' numbers. The ordinal can't be used, because it
 * starts at 0 and code starts at 1.
 */
package favorites

/** What a favourite is: a sport, a league or a team; code is its type number in the servers' data. */
enum class FavoriteType(val code: Int) {
    SPORT(1),
    LEAGUE(2),
    TEAM(3)
}
