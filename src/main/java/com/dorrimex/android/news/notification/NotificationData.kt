/*
 * Holds the fields of one push message for display, built from a string map in one of two key
 * layouts. Both factories read the same six identifying keys; they differ only in which keys fill
 * title, text and imageUrl.
 */
package com.dorrimex.android.news.notification

data class NotificationData(
    val id: String,
    val source: String,
    val type: String,
    val contentType: String,
    val teamName: String,
    val teamShortName: String,
    val title: String,
    val text: String,
    val imageUrl: String
) {
    companion object {
        /**
         * Maps "headline" to title, "teaser" to text and "imageUrl" to imageUrl. getValue throws
         * NoSuchElementException when a key is absent, so the map must carry all nine keys.
         */
        fun fromArticle(map: Map<String, String>): NotificationData {
            return with(map) {
                NotificationData(
                    this.getValue("id"),
                    this.getValue("source"),
                    this.getValue("type"),
                    this.getValue("contentType"),
                    this.getValue("teamName"),
                    this.getValue("teamShortName"),
                    this.getValue("headline"),
                    this.getValue("teaser"),
                    this.getValue("imageUrl")
                )
            }
        }

        /**
         * Maps "title", "description" and "thumbnailUrl" into the same title, text and imageUrl
         * slots. Like fromArticle, it throws if any of the nine keys is missing.
         */
        fun fromEvent(map: Map<String, String>): NotificationData {
            return with(map) {
                NotificationData(
                    this.getValue("id"),
                    this.getValue("source"),
                    this.getValue("type"),
                    this.getValue("contentType"),
                    this.getValue("teamName"),
                    this.getValue("teamShortName"),
                    this.getValue("title"),
                    this.getValue("description"),
                    this.getValue("thumbnailUrl")
                )
            }
        }
    }
}
