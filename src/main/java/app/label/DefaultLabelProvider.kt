/*
 * Plain in-memory state in a singleton: the values start at the defaults below on each process
 * start, and every reader sees the last write.
 */
package app.label

/**
 * The live-score selection that outlives the screens showing it: the sport picked in the sport
 * popup and the match tab last selected, counted in the three-tab scheme (0 Olympics, 1 all
 * matches, 2 favourites). Requests and list rows are labelled with the selected sport's id, which
 * callers read under the names below.
 */
object DefaultLabelProvider {
    /**
     * Renames the property's JVM getter, since getSportId() below would otherwise clash with it.
     */
    @get:JvmName("currentSportId")
    var sportId: String = "sr:sport:1"

    /**
     * Starts at 1, the all-matches tab.
     */
    var tabPosition: Int = 1

    /** The match tab, as the match list reads it. */
    val tabIndex: Int
        get() = tabPosition

    fun sportId(): String = sportId

    fun getSportId(): String = sportId

    fun getLabel(): String = sportId

    fun defaultLabel(): String = sportId

    fun defaultSport(): String = sportId
}
