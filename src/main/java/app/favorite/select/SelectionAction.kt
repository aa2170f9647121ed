/*
 * Where saveAndProceed goes after saving: the back step, the next screen or home.
 */
package app.favorite.select

enum class SelectionAction {
    BACK,
    NEXT,
    MAIN_PAGE,
}
