package event

import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.interact.Interact

/**
 * A post's social counters changed: 300 comment count (value holds the new count), 500 shared once,
 * 700 like state (interact holds the new state). Position is the post's index in the list that
 * sent it, or -1 when the listener has to find the post by its id.
 */
data class SocialEvent(
    val type: Int,
    val target: SimplePost,
    val value: String,
    var position: Int = -1,
    val interact: Interact? = null
)
