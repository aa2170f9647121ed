/*
 * Pairs each feed item view type with a fixed Int value, and no two values repeat.
 */
package feed

enum class FeedItemType(val value: Int) {
    AddMoreHeader(1),
    NormalNoSocialPanel(20),
    NormalNoSocialPanelWithBottomSpace(21),
    EplLiveStreaming(22),
    EplNoSocialPanelWithBottomSpace(23),
    EplVod(24),
    EplVodNew(25),
    EplNoMore(26),
    VideoCover(30),
    ArticleCover(40)
}
