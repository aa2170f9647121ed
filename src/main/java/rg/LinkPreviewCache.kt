/*
 * A process-wide singleton map from URL to preview. Entries are never removed, so it grows until
 * the process ends, and a second put for a URL replaces the first.
 */
package rg

import app.chat.entity.OutgoingMessage
import java.util.concurrent.ConcurrentHashMap

/** The link previews read or fetched in this process, by URL, in front of the link_meta table. */
class LinkPreviewCache private constructor() {

    private val previews = ConcurrentHashMap<String, OutgoingMessage>()

    fun get(url: String): OutgoingMessage? = previews[url]

    fun put(url: String, preview: OutgoingMessage) {
        previews[url] = preview
    }

    companion object {
        private val instance = LinkPreviewCache()

        @JvmStatic
        fun instance(): LinkPreviewCache = instance
    }
}
