/*
 * The values 0 to 4 are distinct, so each row kind maps to exactly one view type number.
 */
package viewtype

/** The kinds of row in the settings list; the adapter picks each row's layout by its value. */
enum class ItemViewType(val value: Int) {
    Title(0),
    ToggleButtonsContent(1),
    GeneralContent(2),
    Logout(3),
    Version(4)
}
