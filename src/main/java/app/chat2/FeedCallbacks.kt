/*
 * Callback contract for four actions: member click, group edit click, clear and retry.
 */
package app.chat2

interface FeedCallbacks {
    fun onMembersClick()
    fun onEditGroupClick()
    fun onClear()
    fun onRetry()
}
