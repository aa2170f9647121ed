/*
 * Callbacks through which the JavaScript bridge reports age verification, opened links and errors.
 */
package app.matchlist

interface BridgeCallback {

    fun onAgeVerified(isVerified: Boolean)

    fun onOpenWebLink(url: String)

    fun onError(message: String)
}
