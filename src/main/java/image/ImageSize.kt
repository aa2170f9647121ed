/*
 * Each pattern is plain letters and underscores with no regex special characters, so it matches
 * itself literally when used as a regular expression.
 */
package image

/**
 * Sizes of the images the servers serve. Image URLs carry the [DEFAULT] pattern; callers swap it
 * for another size's pattern (as text, or as a regular expression) to fetch that size.
 */
enum class ImageSize(val pattern: String) {
    DEFAULT("_default"),
    SMALL("_small"),
    MEDIUM("_medium"),
    LARGE("_large"),
    HUGE("_huge")
}
