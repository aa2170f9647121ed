/*
 * Lets each feed entry report its own type, which the adapter reads as its item type.
 */
package listitem

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An entry of a profile's feed sections; its type is the Visibility value it is listed under, and
 * the favourites adapter picks its layout by that type.
 */
interface FeedItem : MultiItemEntity {
    fun getType(): Int

    /**
     * Sends the adapter's itemType to getType, so implementers only provide getType.
     */
    override val itemType: Int
        get() = getType()
}
