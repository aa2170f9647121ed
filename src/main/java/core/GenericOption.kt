/*
 * Each GenericOptionData row carries one of these values, along with its title and colour.
 */
package core

/** The actions that a row of the generic options sheet stands for. */
enum class GenericOption {
    CAMERA,
    VIDEO,
    GALLERY,
    EDIT,
    VIEW_EDIT_HISTORY,
    DELETE,
    HIDE,
    REPORT
}
