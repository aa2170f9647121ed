package app.visibility

/**
 * Implementations receive paired callbacks for when the page is shown and when it is hidden.
 * The pager hosting the page also asks it to reload, to jump back to its top, to clear its content
 * and to drop its loading indicator; a page does what applies to it.
 */
interface NewsPage {

    fun onShow() {}

    fun onHide() {}

    fun refresh() {}

    fun scrollToTop() {}

    fun reset() {}

    fun onHideLoading() {}
}
