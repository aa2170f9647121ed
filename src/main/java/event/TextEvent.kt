package event

/** A message for the user that a screen posts on the event bus. */
data class TextEvent(val text: String)
