/*
 * Kinds of post usage that InteractTracker.track maps to its report methods.
 */
package spray.interact

enum class TrackType {
    VideoPlay,
    View,
    Share
}
