/*
 * Argument-less action to run later.
 */
package app.common

interface Callback {
    fun run()
}
