/*
 * Each alias is only a second name for the same type, so values pass between the two names without
 * conversion.
 */
package app.model

/**
 * Names under which the live-score code and its services use the model classes of this package.
 */
typealias League = LeagueData
typealias FavorLeague = FavorLeagueData
typealias DailyEventCount = NumberOfEvents
typealias StreamData = IMGStreamData
typealias MatchAuthData = IMGParser
typealias PerformCredentials = PerformParser
