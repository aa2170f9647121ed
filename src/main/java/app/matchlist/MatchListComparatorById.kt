/*
 * Orders leagues alphabetically by category name, in ascending order.
 */
package app.matchlist

import app.model.League

class MatchListComparatorById : Comparator<League> {
	override fun compare(fragment: League, p1: League): Int {
		return compareValues(fragment.categoryName, p1.categoryName)
	}
}
