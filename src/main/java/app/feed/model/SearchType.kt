package app.feed.model

/**
 * Each constant carries the lowercase string sent as the search type.
 */
enum class SearchType(val value: String) {
    ALL("all"),
    SPRAY("spray"),
    ARTICLE("article"),
    VIDEO("video")

}
