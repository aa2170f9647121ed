/*
 * Builds a link preview off the main thread. fetch() starts a worker that parses the URL,
 * downloads the page and pulls tags out with regular expressions. The worker ends with exactly one
 * listener call: onOpen for a bad URL, onClose for a failed download, onSessionChanged with the
 * filled ChatSession otherwise. Every start() or fetch() call begins a new thread and a new
 * download.
 */
package app.linkpreview

import android.content.Context
import app.events.ChatEventListener
import app.holder.ChatSession
import app.network.RetrofitFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * Fetches a web page and reads its preview from the Open Graph tags (or the page title): title
 * into first, description into second, image URL into third and the page URL into fourth.
 */
class LinkFetcher(private val context: Context, private val url: String, private val listener: ChatEventListener) {

    fun start() = fetch()

    /** Fetches on a thread of its own; the listener hears on that thread. */
    fun fetch() {
        Thread(::load, "link-preview").start()
    }

    private fun load() {
        val httpUrl = (if (url.contains("://")) url else "http://$url").toHttpUrlOrNull()
        if (httpUrl == null) {
            listener.onOpen()
            return
        }
        // Any exception and any non-2xx answer both become null and so lead to onClose; an empty
        // body still counts as a page.
        val html = try {
            RetrofitFactory.createOkHttpClient(includeHeader = false)
                .newCall(Request.Builder().url(httpUrl).build()).execute()
                .use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: Exception) {
            null
        }
        if (html == null) {
            listener.onClose()
            return
        }
        val session = ChatSession()
        // Any of the first three may stay null when the page lacks the tag; fourth is the URL as
        // requested, with the added scheme.
        session.first = meta(html, "og:title") ?: TITLE.find(html)?.groupValues?.get(1)?.trim()
        session.second = meta(html, "og:description") ?: meta(html, "description")
        session.third = meta(html, "og:image")
        session.fourth = httpUrl.toString()
        listener.onSessionChanged(session)
    }

    /**
     * Finds the first meta tag whose property or name attribute (attribute name in any case)
     * equals name exactly, then returns that tag's content value. If that tag has no content
     * attribute the answer is null, even when a later tag would match. For a tag with property
     * "og:image" and content "a.png", meta(html, "og:image") gives a.png.
     */
    private fun meta(html: String, name: String): String? =
        META.findAll(html).firstOrNull { tag ->
            ATTR.findAll(tag.value).any { it.groupValues[1].lowercase() in KEYS && it.groupValues[3] == name }
        }?.let { tag -> ATTR.findAll(tag.value).firstOrNull { it.groupValues[1].lowercase() == "content" }?.groupValues?.get(3) }

    private companion object {
        val META = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        /**
         * Matches quoted attributes only. Group 1 is the name, group 2 the quote, and group 3 the
         * value up to the same quote, so a value may contain the other quote character.
         */
        val ATTR = Regex("([\\w:-]+)\\s*=\\s*([\"'])(.*?)\\2")
        /**
         * Spans lines and stops at the first closing title tag; group 1 is the raw title text.
         */
        val TITLE = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        val KEYS = setOf("property", "name")
    }
}
