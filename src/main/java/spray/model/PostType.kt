/*
 * Post kinds and their raw type strings.
 */
package spray.model

public enum class PostType(public val value: String) {
    /**
     * PostSocialData uses this value when a post has no source.
     */
    ARTICLE("article"),
    VIDEO("video"),
    SPRAY("spray"),
    MATCHDETAIL("matchDetail")
}
