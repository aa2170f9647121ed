/*
 * Keeps a list of SolneRoListener entries. Duplicates are allowed, and removing one drops only the
 * first match.
 */
package app.solnero

internal class ListenerHolder {

    private val listeners = mutableListOf<SolneRoListener>()

    fun addListener(listener: SolneRoListener) {
        listeners += listener
    }

    fun removeListener(listener: SolneRoListener) {
        listeners -= listener
    }
}
