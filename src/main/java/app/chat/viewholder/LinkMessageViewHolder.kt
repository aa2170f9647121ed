/*
 * Shows a text message with clickable links and, below it, a preview of the message's link. bind
 * sets the listeners and time, then either the formatted text with a preview or, when isSupported
 * is false, a fixed booking-code text. The preview is looked up off the main thread, first in an
 * in-memory cache and then in the database. On a miss, a LinkPreviewTask is posted one second
 * later to fetch it, and its callbacks store the result in both places before showing it.
 * pendingTask and lookup track the current bind's work so it can be cancelled when the row is
 * bound again.
 */
package app.chat.viewholder

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import app.events.ChatEventListener
import app.chat.entity.OutgoingMessage
import analytics2.MessagePreviewFormatter
import app.linkpreview.LinkFetcher as LinkPreviewFetcher
import com.dorrimex.android.chat.widget.ChatLinkPreview
import com.dorrimex.chat.R
import app.holder.ChatSession
import app.chat.model.ChatMessage
import app.context.AppContext
import io.reactivex.schedulers.Schedulers
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.rx.callback.CallbackObserver
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import rg.LinkPreviewCache
import database.AppDatabase

open class LinkMessageViewHolder(
    parent: ViewGroup,
    layoutRes: Int,
    private val bookingCodeColor: Int,
    private val linkPreviewTitleColor: Int,
    private val linkPreviewDescriptionColor: Int,
    private val isSupported: Boolean
) : BaseMessageViewHolder(parent, layoutRes) {

    protected val messageText: TextView = itemView.findViewById(R.id.cht_text_message)
    private val linkPreview: ChatLinkPreview = itemView.findViewById(R.id.cht_link_preview)
    protected val timeView: TextView = itemView.findViewById(R.id.cht_message_time)

    /**
     * Raw touch point of the latest touch, passed to onMessageLongClick.
     */
    private var touchRawX: Float = 0.0f
    private var touchRawY: Float = 0.0f

    /**
     * Fetch posted on linkPreview for the current URL. It is removed if the row is rebound before
     * it runs.
     */
    private var pendingTask: LinkPreviewTask? = null

    /**
     * Subscription of the running cache and database lookup. It is disposed on rebind so a stale
     * result cannot reach this row.
     */
    private var lookup: Disposable? = null

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindListeners(content)
        bindTime(content, timeView)
        // Unsupported messages show only the booking-code text and never bind a link preview.
        if (isSupported) {
            bindText(content, bookingCodeColor)
            bindLinkPreview(content, bookingCodeColor)
        } else {
            bindPlainText()
        }
    }

    override fun recycle() {
    }

    /**
     * Runs on the io scheduler. It checks the memory cache first, then the database, and copies a
     * database hit into the cache. It returns null when neither has the URL, which makes the Maybe
     * complete empty.
     */
    private fun fetchLinkPreview(url: String): OutgoingMessage? {
        val cached = LinkPreviewCache.instance().get(url)
        if (cached != null) {
            return cached
        }
        val queried = AppDatabase.getInstance(AppContext.instance.context).getDatabase().linkMetaDao.findByUrl(url)
        if (queried != null) {
            LinkPreviewCache.instance().put(url, queried)
        }
        return queried
    }

    private fun bindLinkPreview(content: ChatMessage, color: Int) {
        // Work from a previous bind is cancelled before starting a new one, since this holder is
        // reused for other messages.
        val task = pendingTask
        if (task != null) {
            linkPreview.removeCallbacks(task)
            pendingTask = null
        }
        lookup?.dispose()
        val info = resolveLinkInfo(content, color)
        val url = info.url()
        // The preview's click handler reads the URL back from this tag.
        linkPreview.tag = url
        Maybe.fromCallable {
            fetchLinkPreview(url)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CallbackObserver<OutgoingMessage>() {
                    // Nothing is stored for this URL, so an empty preview is shown now and a fetch
                    // is posted after a 1000ms delay.
                    override fun onComplete() {
                        val task = LinkPreviewTask(linkPreview, url)
                        pendingTask = task
                        linkPreview.postDelayed(task, 1000L)
                        linkPreview.bindPreview(url, null)
                    }

                    override fun onError(e: Throwable) {
                        linkPreview.bindPreview(url, null)
                    }

                    override fun onSubscribe(d: Disposable) {
                        lookup = d
                    }

                    // A stored preview was found, so it is shown directly with no fetch.
                    override fun onSuccess(data: OutgoingMessage) {
                        linkPreview.bindPreview(url, data)
                    }

                })

    }

    private fun bindText(content: ChatMessage, color: Int) {
        val info = resolveLinkInfo(content, color)
        messageText.text = info.text
    }

    private fun bindPlainText() {
        messageText.text = MessagePreviewFormatter.bookingCode(messageText.context, bookingCodeColor)
    }

    private fun createLinkMovementMethod(): BetterLinkMovementMethod {
        val method = BetterLinkMovementMethod.newInstance()
        // The URL is passed through the formatter's convert when shouldConvert says so, then
        // handed on. Returning true consumes the click even when no listener is set, so the
        // default link handling never runs.
        method.setOnLinkClickListener { view, url ->
            listener?.also {
                var converted = url
                val formatter = MessagePreviewFormatter.getInstance()
                if (formatter.shouldConvert(url)) {
                    converted = formatter.convert(url)
                }
                it.onLinkClick(view, converted)
            }
            return@setOnLinkClickListener true
        }
        // Long presses on a link are consumed here with no action.
        method.setOnLinkLongClickListener { _, _ -> true }
        return method
    }

    /**
     * Prefers the preview info already attached to the message; otherwise it builds the info from
     * the message text with the given color. bindText and bindLinkPreview each call this, so
     * without linkInfo it is built twice per bind.
     */
    private fun resolveLinkInfo(content: ChatMessage, color: Int): MessagePreviewFormatter.PreviewInfo {
        val linkInfo = content.linkInfo
        if (linkInfo != null) {
            return linkInfo
        } else {
            return MessagePreviewFormatter.getInstance().createPreview(content.content.getDetails().text, color)
        }
    }

    private fun bindListeners(content: ChatMessage) {
        messageText.setOnTouchListener { _, event ->
            touchRawX = event.rawX
            touchRawY = event.rawY
            return@setOnTouchListener false
        }
        messageText.setOnLongClickListener {
            listener?.onMessageLongClick(it, touchRawX, touchRawY, content)
            return@setOnLongClickListener true
        }
        // Installing this movement method makes the link spans in the text respond to taps.
        messageText.movementMethod = createLinkMovementMethod()
        linkPreview.setOnClickListener { v ->
            val url = v.tag as String
            // Empty URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                listener?.onLinkClick(v, url)
            }
        }
        linkPreview.title.setTextColor(linkPreviewTitleColor)
        linkPreview.description.setTextColor(linkPreviewDescriptionColor)
    }

    /**
     * Runnable posted by bindLinkPreview; running it starts a fetcher that reports back through
     * this listener's callbacks. Only onSessionChanged brings a session, which becomes the stored
     * preview. onOpen and onClose leave the preview empty.
     */
    private class LinkPreviewTask constructor(private val preview: ChatLinkPreview, private val url: String) : Runnable, ChatEventListener {
        private val fetcher: LinkPreviewFetcher = LinkPreviewFetcher(preview.context, url, this)

        override fun run() {
            fetcher.fetch()
        }

        override fun onOpen() {
            requestPreview(null)
        }

        override fun onSessionChanged(session: ChatSession) {
            requestPreview(session)
        }

        override fun onClose() {
            requestPreview(null)
        }

        private fun requestPreview(session: ChatSession?) {
            Maybe.fromCallable {
                if (session != null) {
                    // Runs on the io scheduler. The new preview goes into the memory cache and the
                    // database, so later binds of the same URL find it in fetchLinkPreview.
                    val message = OutgoingMessage.create(url, session)
                    LinkPreviewCache.instance().put(url, message)
                    AppDatabase.getInstance(AppContext.instance.context).getDatabase().linkMetaDao.insert(message)
                    return@fromCallable message
                } else {
                    // A null result completes the Maybe empty, which lands in onComplete.
                    return@fromCallable null
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CallbackObserver<OutgoingMessage>() {
                        override fun onComplete() {
                            preview.bindPreview(url, null)
                        }

                        override fun onError(e: Throwable) {
                            preview.bindPreview(url, null)
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(data: OutgoingMessage) {
                            preview.bindPreview(url, data)
                        }

                    })
        }
    }
}
