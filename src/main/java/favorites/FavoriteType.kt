package favorites

/** What a favourite is: a sport, a league or a team. */
enum class FavoriteType {
    SPORT,
    LEAGUE,
    TEAM
}
