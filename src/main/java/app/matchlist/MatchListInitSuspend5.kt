/*
 * Sets up the match list fragment's sort order and view, then starts polling for its event ids and
 * adds the returned value to its group state.
 */
package app.matchlist

import kotlin.collections.toList

suspend fun matchListInitSuspend5(fragment: MatchListFragment) {
	fragment.apply {
		val sortOrder = fragment.initSortOrder()
		fragment.viewCreatedSuspend(sortOrder)
		var groupState = fragment.groupState
		var second = fragment.matchListViewModel
		val eventIds = fragment.getEventIds()
		groupState.add(second.startEventPolling(eventIds.toList()))
		return@apply
	}
}
