package imageurl

/** Rewrites an image URL from one size to another by swapping the size pattern in it. */
class ImageUrlTransformer(private val pattern: String) {
    /**
     * Replaces every occurrence, not just the first, and returns url unchanged if pattern doesn't
     * appear in it.
     */
    fun transform(url: String, newPattern: String): String = url.replace(pattern, newPattern)
}
