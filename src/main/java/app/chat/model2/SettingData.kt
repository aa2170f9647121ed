/*
 * Mutable holder of a setting title, integer type and string value.
 */
package app.chat.model2

data class SettingData (
    var title: String,
    var settingMoreType: Int,
    var value: String
)
