/*
 * Reports a change at a position, flagged as update or not.
 */
package app.common

interface StateListener {
    fun onStateChanged(
        isUpdate: Boolean,
        position: Int,
    )
}
