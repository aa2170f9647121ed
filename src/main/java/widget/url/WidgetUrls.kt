/*
 * Builds stats-frame URLs for an event from colon-separated ids, keeping only the third segment of
 * each id.
 */
package widget.url

object WidgetUrls {

    // Live statistic
    @JvmStatic
    fun liveStatUrl(sportID :String, eventID: String, widgetID: String): String {
        var sportIdTemp = ""
        var eventIdTemp = ""
        // For example, "x:y:42" gives "42". An id with fewer than three segments leaves an empty
        // segment in the URL, and segments after the third are ignored.
        sportID.split(":").let {
            if (it.size >= 3) {
                sportIdTemp = it[2]
            }
        }
        eventID.split(":").let {
            if (it.size >= 3) {
                eventIdTemp = it[2]
            }
        }
        return "https://stats.example/frame/liveStat/" +
                "${sportIdTemp}/${widgetID}?matchId=${eventIdTemp}&layout=single" +
                "&detailedScoreboard=disable&tabsPosition=disable"
    }

    // Live widgets
    @JvmStatic
    fun sportWidgetUrl(sportID :String, eventID: String, matchStatus: String): String {
        var sportIdTemp = ""
        var eventIdTemp = ""
        sportID.split(":").let {
            if (it.size >= 3) {
                sportIdTemp = it[2]
            }
        }
        eventID.split(":").let {
            if (it.size >= 3) {
                eventIdTemp = it[2]
            }
        }
        // Uses the same id parsing as liveStatUrl. No widget id is used here, and matchStatus is
        // appended as given.
        return "https://stats.example/frame/sportWidgets/" +
                "${sportIdTemp}?matchId=${eventIdTemp}&matchStatus=${matchStatus}"
    }
}
