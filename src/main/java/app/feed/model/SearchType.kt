package app.feed.model

/** What a news search looks for; each value is a results tab, in this order. */
enum class SearchType(val value: String) {
    ALL("all"),
    SPRAY("spray"),
    ARTICLE("article"),
    VIDEO("video")
}
