package app.visibility

/**
 * Implementations receive paired callbacks for when the page is shown and when it is hidden.
 */
interface NewsPage {

    fun onShow()

    fun onHide()
}
