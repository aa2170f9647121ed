package search

/** One past search, kept by its text in the searchHistory table. */
data class SearchHistory(val title: String?)
