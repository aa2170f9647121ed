/*
 * Wraps another league comparator and breaks its ties by comparing league names in ascending
 * order.
 */
package app.matchlist

import app.model.League

/** 定义一个Comparator比较器 */
class MatchListThenComparator(comparator: Comparator<League>) : Comparator<League> {
	override fun compare(fragment: League, p1: League): Int {
		var result = comparator.compare(fragment, p1)
		if (result == 0){
			result = compareValues(fragment.name, p1.name)
		}
		return result
	}

	private val comparator = comparator
}
