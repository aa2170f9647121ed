/*
 * Visible item index range; a negative first index means none visible.
 */
package app.visibility

data class VisibilityEvent(
    val firstVisibleItem: Int,
    val lastVisibleItem: Int
) {
    fun isVisible(): Boolean = firstVisibleItem > -1
}
