package event

import com.dorrimex.android.spray.data.interact.Spray

/**
 * A change to a spray that feeds showing it apply: 800 hidden, reported or deleted (a respray of it
 * becomes unavailable), 802 removed, 803 replaced by the given spray (an upload's progress), 801
 * the feed shown (visible) or left, for the upload placeholders. Position is the spray's index in
 * the sender's list, or -1 when the feed has to find it by id.
 */
data class SprayCommand(
    val spray: Spray?,
    val code: Int,
    var position: Int = -1,
    val visible: Boolean = false
)
