package result

/** A screen that can tell the user of a request's outcome. */
interface ResultHandler {
    fun showMessage(message: String) {}

    fun showErrorMessage(message: String) {}

    fun onMessage(message: String) {}
}
