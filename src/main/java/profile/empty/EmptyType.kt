/*
 * Codes run from 0 to 5 in declaration order, one for each empty-view message.
 */
package profile.empty

/** What a profile screen's empty view (com.dorrimex.android.profile.widget.EmptyLayout) tells; code is what setDataByType takes. */
enum class EmptyType(val code: Int) {
    FAVORITE(0),
    SEARCH_NO_RESULT(1),
    BLOCKED(2),
    PRIVATE(3),
    NO_FOUND_MY_FAVORITE(4),
    NO_FOUND_USER_INFO(5)
}
