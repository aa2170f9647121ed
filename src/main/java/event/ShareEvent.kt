package event

/** A spray was shared; code 100 means it went to friends and the share screen may close. */
data class ShareEvent(val code: Int)
