/*
 * Four fixed combinations of target (team or league) and time direction.
 */
package app.search

/** Which fixtures to page through: a team's or a league's, forward or backward in time. */
enum class SearchType {
    TEAM_SEARCH_FORWARD,
    TEAM_SEARCH_BACKWARD,
    LEAGUE_SEARCH_FORWARD,
    LEAGUE_SEARCH_BACKWARD
}
