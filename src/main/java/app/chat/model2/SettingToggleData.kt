/*
 * Mutable holder of a toggle setting's title, integer type, description and on/off flag.
 */
package app.chat.model2

data class SettingToggleData(
    var title: String,
    var toggleType: Int,
    var description: String,
    var isToggle: Boolean
) {
    override fun toString(): String {
        return "SettingToggleData(title=$title, toggleType=$toggleType, description=$description, isToggle=$isToggle)"
    }
}
