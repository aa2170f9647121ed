/*
 * Orders leagues by descending score by passing the two arguments to compareValues in reverse
 * order.
 */
package app.matchlist

import app.model.League

class MatchListComparatorByFlag : Comparator<League> {
	override fun compare(fragment: League, p1: League): Int {
		return compareValues(p1.score, fragment.score)
	}
}
