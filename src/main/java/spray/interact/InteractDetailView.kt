/*
 * Callbacks a screen implements to show or hide loading, empty and error states.
 */
package spray.interact

interface InteractDetailView {

    fun showLoading2()

    fun hideLoading()

    fun showEmpty()

    fun showError(isRefreshable: Boolean, msg: String?, isRemovable: Boolean)

    fun hideEmpty()

}
