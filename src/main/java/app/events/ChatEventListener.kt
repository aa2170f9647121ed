/*
 * LinkFetcher calls exactly one of these per fetch, from its worker thread, so an implementer has
 * to move UI work to the main thread itself.
 */
package app.events

import app.holder.ChatSession

/** Hears how a link-preview fetch ends: with the page's preview, a malformed URL, or a failure. */
interface ChatEventListener {
    fun onSessionChanged(session: ChatSession)

    /** The URL could not be parsed. */
    fun onOpen()

    /** The page could not be fetched. */
    fun onClose()
}
