package data

/**
 * One switch row of the settings: its title, the SwitchType value it stands for, whether it is on
 * (the switch writes it back when flipped) and an optional explanation under the title.
 */
class ToggleData(
    val title: String,
    val type: Int,
    var enabled: Boolean,
    val message: String? = null
)
