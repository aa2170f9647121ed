/*
 * A yes-or-no test on one FavorLeague that can be written as a lambda.
 */
package app.matchlist

import app.model.FavorLeague

fun interface LeagueDataPredicate {
    fun test(leagueData: FavorLeague): Boolean
}
