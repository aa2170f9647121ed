/*
 * Open base giving subclasses a mutable, nullable feed view type with a default.
 */
package app.feed.model

import feed.FeedItemType

open class ViewTypeHolder(var viewType: FeedItemType? = FeedItemType.EplNoSocialPanelWithBottomSpace)
