/*
 * Compares two lists element by element with ==; different sizes give false.
 */
package app.ui.ext

fun <T> List<T>.areListsEqual(other: List<T>): Boolean {
    if (this.size != other.size) {
        return false
    }
    return this.zip(other).all { (a, b) ->
        a == b
    }
}
