/*
 * A single-method callback for a click on one list item of type T.
 */
package comments

fun interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
