package app.model

import rf.c_2

/**
 * Only the "url" key is read; null when the key is absent.
 */
data class SpotlightParser(
    @c_2("url") val radioUrl: String?
)
