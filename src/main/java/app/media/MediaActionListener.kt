/*
 * Both methods receive the position of the tapped item in that list.
 */
package app.media

/** Taps on a picked media item in a post's media list. */
interface MediaActionListener {
    fun onRemoveClick(position: Int)

    fun onMediaClick(position: Int)
}
