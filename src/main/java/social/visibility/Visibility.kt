/*
 * Two visibility levels, each paired with a fixed integer value.
 */
package social.visibility

enum class Visibility(val value: Int) {
    Favorite(1),
    Friends(2)
}
