package data

/** One choosable value of a settings list (a PrivacyOption name), and whether it is the chosen one. */
class ItemData(
    val value: String,
    val isSelected: Boolean
)
