/*
 * Holds the draft for writing or editing a spray (text, visibility, media, a link preview, a
 * linked news item or a resprayed parent) and exposes each part through read-only LiveData. Edits
 * arrive through the add, remove, update and set methods. Each of these recomputes the media
 * button state and republishes whether posting is allowed through canPost. loadSpray seeds the
 * draft once from an existing spray, and canPost compares the draft against that spray and the
 * originalMedia snapshot to tell whether anything changed. postSpray builds a PostSprayData and
 * either saves it locally and starts a media upload, or sends it directly through
 * buildPostRequest, reporting progress in sprayResultData.
 */
package app.fendabex

import session.UserSession
import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseScreen
import callback.ResultCallback
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.dorrimex.android.spray.data.feed.MediaItem
import com.dorrimex.android.spray.data.feed.PostMediaItem
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.newspray.PostSprayData
import com.dorrimex.android.spray.data.newspray.Resource
import com.dorrimex.android.spray.data.newspray.SprayData
import com.dorrimex.android.spray.data.searchnews.News
import event.EventBus
import event.SocialEvent as SimplePostEvent
import event.SprayCommand as SprayEvent
import image.ImageSize
import app.holder.ChatSession as LinkPreviewData
import app.spray2.EditMultipleMediaToSingle
import app.spray2.EditSprayText
import app.spray2.ImagePreviewRepository
import app.spray2.SprayRepository
import app.spray2.SprayType
import app.ui.ext.applySchedulers as applyCompletableSchedulers
import app.ui.ext.applySchedulers
import app.spray.model.InteractProgress
import app.spray.model.SprayVisibility
import status.ImageStatus as RequestState
import java.util.Collections
import java.util.regex.Pattern

/**
 * Link previews are fetched through linkPreviewRepository. Every save, upload, edit and post
 * request goes through the SprayRepository held in sprayRepository, while addDisposable and
 * scheduler come from BaseScreen.
 */
class SprayPostViewModel(
    private val linkPreviewRepository: ImagePreviewRepository,
    newSprayRepository: SprayRepository
) : BaseScreen() {
    /**
     * Publish time of the linked news item, set by setNews and sent as metaPublishTime in the post
     * resource.
     */
    private var newsPublishTime: Long? = null
    /**
     * Read by updatePostText, which leaves it false after every call, so a true value suppresses
     * at most one link lookup.
     */
    private var skipLinkPreview = false
    /**
     * Set by a successful preview fetch or by loadSpray, and cleared by setLinkAttached(false).
     * When there is no media, news or parent, a non-null value makes resolveSprayType return
     * EXTERNAL_LINK.
     */
    private var linkUrl: String? = null
    private var sprayLoaded = false
    /**
     * The spray being edited, or null for a new post. loadSpray assigns it once, and canPost,
     * resolveSprayType and postSpray compare the draft against it.
     */
    private var spray: Spray? = null
    private var flagged = false
    /**
     * linkTitle and linkImageUrl come either from a link preview or from a news item through
     * setNews, and postSpray sends both in the resource.
     */
    private var linkTitle: String? = null
    private var linkImageUrl: String? = null
    private val sprayRepository: SprayRepository = newSprayRepository
    /**
     * Used to check whether the text typed from a given position is, as a whole, a web address.
     */
    private val urlPattern: Pattern by lazy { Patterns.WEB_URL }
    /**
     * The media the edited spray started with. mediaChanged compares the draft against it position
     * by position.
     */
    private val originalMedia: MutableList<MultipleMediaData> by lazy { mutableListOf<MultipleMediaData>() }
    private val mediaCount = MutableLiveData<Int>()
    private val sprayResult = MutableLiveData<RequestState<Spray>>()
    private val userName = MutableLiveData<String>()
    private val avatarUrl = MutableLiveData<String>()
    val postEnabledLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Starts as PUBLIC; postSpray reads it with !!, so it must never be set to null.
     */
    private val visibility = MutableLiveData(SprayVisibility.PUBLIC)
    private val unavailable = MutableLiveData<Unit>()
    private val linkPreview = MutableLiveData<LinkPreviewData?>()
    private val mediaItems = MutableLiveData<List<MultipleMediaData>>()
    /**
     * The working draft. updatePostText and setNews replace it with copy, while the media methods
     * change multipleMedia in place.
     */
    private var sprayData = SprayData()
    private val linkedNews = MutableLiveData<News?>()
    private val resprayed = MutableLiveData<Spray?>()
    /**
     * ALL_ENABLED while nothing is attached, MEDIA_ENABLED while more media may be added, and
     * ALL_DISABLED once a link, a news item, a bet converter or five media are attached.
     */
    private val mediaState = MutableLiveData(ButtonState.ALL_ENABLED)

    val mediaCountData: LiveData<Int> = mediaCount
    val sprayResultData: LiveData<RequestState<Spray>> = sprayResult
    val linkPreviewData: LiveData<LinkPreviewData?> = linkPreview
    val userNameData: LiveData<String> = userName
    val postEnabledData: LiveData<Boolean> = postEnabledLiveData
    val visibilityData: LiveData<SprayVisibility> = visibility
    val avatarUrlData: LiveData<String> = avatarUrl
    val mediaItemsData: LiveData<List<MultipleMediaData>> = mediaItems
    val unavailableData: LiveData<Unit> = unavailable
    val newsData: LiveData<News?> = linkedNews
    val resprayData: LiveData<Spray?> = resprayed
    val mediaStateData: LiveData<ButtonState> = mediaState

    enum class ButtonState {
        ALL_ENABLED,
        MEDIA_ENABLED,
        ALL_DISABLED
    }

    /**
     * Appends the items, reindexes so only the first five stay enabled, then republishes the list,
     * the button state and postability. Example: four items plus two gives six, the sixth gets
     * isEnabled false and the state becomes ALL_DISABLED.
     */
    fun addMedia(list: List<MultipleMediaData>) {
        sprayData.multipleMedia.addAll(list)
        reindexMedia()
        updateMediaState(sprayData.multipleMedia.size)
        mediaItems.value = sprayData.multipleMedia
        postEnabledLiveData.value = canPost()
    }

    /**
     * A different count, or any position holding an unequal item, counts as a change, so a pure
     * reorder returns true. Example: original [A, B] against current [B, A] returns true at index
     * 0.
     */
    fun mediaChanged(): Boolean {
        if (originalMedia.size == sprayData.multipleMedia.size) {
            val size = originalMedia.size
            for (i in 0 until size) {
                if (originalMedia[i] != sprayData.multipleMedia[i]) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Maps 0 to ALL_ENABLED, a lone bet-converter item to ALL_DISABLED, 1 to 4 to MEDIA_ENABLED,
     * and 5 or more to ALL_DISABLED. The bet-converter check must precede the 1 to 4 range,
     * because it reads multipleMedia[0] and count must match the list; a negative count leaves the
     * state unchanged.
     */
    fun updateMediaState(count: Int) {
        if (count == 0) {
            mediaState.value = ButtonState.ALL_ENABLED
        } else if (count == 1 && sprayData.multipleMedia[0].fileType == FileType.BET_CONVERTER) {
            mediaState.value = ButtonState.ALL_DISABLED
        } else if (1 <= count && count < 5) {
            mediaState.value = ButtonState.MEDIA_ENABLED
        } else if (count >= 5) {
            mediaState.value = ButtonState.ALL_DISABLED
        }
    }

    /**
     * Media picked on the device carry a uri, while media loaded from an existing spray carry a
     * url. postSpray uses this result, over the whole list, to choose between a local save with
     * upload and a direct request.
     */
    fun hasLocalMedia(): Boolean {
        for (data in sprayData.multipleMedia) {
            if (data.uri != null) {
                return true
            }
        }
        return false
    }

    /**
     * Sprays that are not edits pass through without an event.
     */
    private fun emitSprayEvent(spray: Spray) {
        if (spray.isEdit) {
            EventBus.post(SprayEvent(spray, 803))
        }
    }

    /**
     * Five matches the enabled range set by reindexMedia and the count postSpray sends.
     */
    fun getVisibleMedia(): List<MultipleMediaData> = sprayData.multipleMedia.take(5)

    /**
     * Blank text counts as empty, so the draft needs non-blank text, media, a link or news.
     */
    private fun hasContent(): Boolean =
        !(sprayData.postText.isBlank() && sprayData.multipleMedia.isEmpty() && linkUrl == null && sprayData.news == null)

    // Decides whether the current draft differs enough from the edited spray (or is non-empty) to be posted.
    fun canPost(): Boolean {
        // Order of checks: on an edit, a changed visibility only needs some content. Otherwise
        // posting is refused for unchanged text on a text spray, for unchanged text with unchanged
        // media, and, without media, for unchanged text against the same news or link or an
        // unchanged respray; a new draft needs content. Example: editing a text spray "hi" to
        // friends-only returns true at the privacy check.
        val current = spray
        if (current != null) {
            if (current.privacy != visibility.value?.visibility) {
                return hasContent()
            }
        }
        // For a new post spray?.content is null while postText is not, so this check only applies
        // to edits.
        if (spray?.content == sprayData.postText) {
            if (spray?.resource?.type == SprayType.TEXT.sprayType && resolveSprayType() == SprayType.TEXT) {
                return false
            }
        }
        if (sprayData.multipleMedia.isNotEmpty()) {
            if (spray?.content == sprayData.postText && !mediaChanged()) {
                return false
            }
        } else {
            // Example: an edit whose news reference still equals the draft's news id is postable
            // only if the text differs.
            if (spray?.resource?.sportyRefId != null) {
                if (sprayData.news?.id == spray?.resource?.sportyRefId) {
                    return spray?.content != sprayData.postText
                }
            }
            if (spray?.resource?.externalUrl != null) {
                if (linkUrl == spray?.resource?.externalUrl) {
                    return spray?.content != sprayData.postText
                }
            }
            // A respray may keep empty text, so only unchanged text blocks it, while any other
            // draft needs content.
            if (spray?.parent != null) {
                if (spray?.content == sprayData.postText) {
                    return false
                }
            } else if (!hasContent()) {
                return false
            }
        }
        return true
    }

    /**
     * Edits of image, video, respray and bet-converter sprays, and of link sprays whose link is
     * unchanged, send only id, text, privacy and parent. An image or video draft replacing a
     * multiple-media spray sends the kept media list instead. Other types go through
     * sprayRepository.postSpray.
     */
    fun buildPostRequest(postSprayData: PostSprayData, isExternalSame: Boolean) =
        if (postSprayData.resource.type == SprayType.VIDEO.sprayType || postSprayData.resource.type == SprayType.IMAGE.sprayType) {
            if (spray?.resource?.type != SprayType.MULTIPLE.sprayType) {
                sprayRepository.editSprayText(EditSprayText(postSprayData.id, postSprayData.content, postSprayData.privacy, postSprayData.parentId))
            } else {
                // An edited multiple-media spray is sent with its remaining media list.
                val mediaList = postSprayData.resource.mediaList?.map { PostMediaItem(it.id, it.order) }
                // Only the type and the media list are set; the link, news, title and image fields
                // stay null.
                val resource = Resource(SprayType.MULTIPLE.sprayType, null, null, null, null, mediaList)
                sprayRepository.editMultipleMedia(
                    EditMultipleMediaToSingle(postSprayData.id, postSprayData.content, postSprayData.privacy, resource)
                )
            }
        } else if (postSprayData.resource.type == SprayType.RESPRAY.sprayType || postSprayData.resource.type == SprayType.BET_CONVERTER.sprayType) {
            sprayRepository.editSprayText(EditSprayText(postSprayData.id, postSprayData.content, postSprayData.privacy, postSprayData.parentId))
        } else if (postSprayData.resource.type == SprayType.EXTERNAL_LINK.sprayType) {
            // isExternalSame is true only for an edit that keeps the same link; a changed link is
            // posted in full.
            if (isExternalSame) {
                sprayRepository.editSprayText(EditSprayText(postSprayData.id, postSprayData.content, postSprayData.privacy, postSprayData.parentId))
            } else {
                sprayRepository.postSpray(postSprayData)
            }
        } else {
            sprayRepository.postSpray(postSprayData)
        }

    /**
     * Media takes precedence over news, news over a respray parent, the parent over a link, and a
     * link over plain text. Example: one video gives VIDEO, three items give MULTIPLE, and no
     * media with a video news item gives SPORTY_VIDEO. A single item of any other file type falls
     * back to IMAGE.
     */
    fun resolveSprayType(): SprayType {
        return if (sprayData.multipleMedia.size == 1) {
            when (sprayData.multipleMedia[0].fileType) {
                FileType.VIDEO -> SprayType.VIDEO
                FileType.IMAGE -> SprayType.IMAGE
                FileType.BET_CONVERTER -> SprayType.BET_CONVERTER
                else -> SprayType.IMAGE
            }
        } else if (sprayData.multipleMedia.size > 1) {
            SprayType.MULTIPLE
        } else if (sprayData.news?.isVideo == true) {
            SprayType.SPORTY_VIDEO
        } else if (sprayData.news?.isVideo == false) {
            SprayType.SPORTY_ARTICLE
        } else {
            if (spray?.parent != null) SprayType.RESPRAY else if (linkUrl != null) SprayType.EXTERNAL_LINK else SprayType.TEXT
        }
    }

    /**
     * Fetches on scheduler. On success it attaches the link, locks all buttons and turns a missing
     * imageUrl into an empty string before publishing the preview. On failure it only re-enables
     * the buttons, and linkUrl stays unset.
     */
    private fun loadUrl(url: String): Boolean {
        return addDisposable(
            linkPreviewRepository.fetchLink(url).applySchedulers(scheduler)
                .subscribeWith(object : ResultCallback<LinkPreviewData>() {
                    override fun onFailure(e: Throwable) {
                        mediaState.value = ButtonState.ALL_ENABLED
                    }

                    override fun onSuccess(previewData: LinkPreviewData) {
                        linkUrl = url
                        mediaState.value = ButtonState.ALL_DISABLED
                        previewData.url = url
                        previewData.imageUrl = previewData.imageUrl ?: ""
                        linkImageUrl = previewData.imageUrl
                        linkTitle = previewData.title
                        linkPreview.value = previewData
                    }
                })
        )
    }

    /**
     * Moves one item by adjacent swaps, so the items in between shift by one. Example: [A, B, C,
     * D] moving 0 to 2 swaps (0,1) then (1,2), giving [B, C, A, D]. Both indices must be in range,
     * and mediaItems is not republished.
     */
    fun moveMedia(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(sprayData.multipleMedia, i, i + 1)
            }
        } else {
            // When from equals to this range is empty and nothing moves.
            for (i in from downTo to + 1) {
                Collections.swap(sprayData.multipleMedia, i, i - 1)
            }
        }
        reindexMedia()
        postEnabledLiveData.value = canPost()
    }

    // Fills the draft from a spray that is being edited; only the first call has an effect.
    fun loadSpray(spray: Spray) {
        if (this.spray == null) {
            sprayLoaded = true
            this.spray = spray
            // Any privacy value other than PUBLIC's maps to FRIENDS.
            visibility.value = if (spray.privacy != SprayVisibility.PUBLIC.visibility) SprayVisibility.FRIENDS else SprayVisibility.PUBLIC
            sprayData.postText = spray.content ?: ""
            val type = spray.resource.type
            // A text spray leaves all buttons on, a multiple spray with fewer than five items
            // allows more media, and any other type locks them.
            if (type == SprayType.TEXT.sprayType) {
                mediaState.value = ButtonState.ALL_ENABLED
            } else if (type == SprayType.MULTIPLE.sprayType) {
                if ((spray.resource.mediaList?.size ?: 0) < 5) {
                    mediaState.value = ButtonState.MEDIA_ENABLED
                } else {
                    mediaState.value = ButtonState.ALL_DISABLED
                }
            } else {
                mediaState.value = ButtonState.ALL_DISABLED
            }
            val contentType = spray.resource.type
            // Image and thumbnail URLs are switched from the DEFAULT to the LARGE size pattern.
            // Because addMediaItem goes through addMedia, the button state set above is recomputed
            // from the media count for these types.
            if (contentType == SprayType.IMAGE.sprayType) {
                addMediaItem(
                    spray.resource.uploadedImageUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern),
                    FileType.IMAGE, spray.resource.metaUploadedImageWidth, spray.resource.metaUploadedImageHeight, spray.resource.resourceId, null
                )
            } else if (contentType == SprayType.BET_CONVERTER.sprayType) {
                addMediaItem(
                    spray.resource.uploadedImageUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern),
                    FileType.BET_CONVERTER, spray.resource.metaUploadedImageWidth, spray.resource.metaUploadedImageHeight, spray.resource.resourceId, null
                )
            } else if (contentType == SprayType.VIDEO.sprayType) {
                addMediaItem(
                    spray.resource.uploadedVideoUrl, FileType.VIDEO, null, null, spray.resource.resourceId,
                    spray.resource.uploadedVideoThumbnailUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern)
                )
            } else if (contentType == SprayType.EXTERNAL_LINK.sprayType) {
                // The stored link fields are restored without a network fetch.
                val preview = LinkPreviewData()
                preview.imageUrl = spray.resource.metaThumbnailUrl
                preview.title = spray.resource.metaHeadline
                preview.url = spray.resource.externalUrl
                linkPreview.value = preview
                linkImageUrl = spray.resource.metaThumbnailUrl
                linkTitle = spray.resource.metaHeadline
                linkUrl = spray.resource.externalUrl
            } else if (contentType == SprayType.SPORTY_ARTICLE.sprayType || contentType == SprayType.SPORTY_VIDEO.sprayType) {
                setNews(spray.toNews())
            } else if (contentType == SprayType.RESPRAY.sprayType) {
                resprayed.value = spray.parent
            } else if (contentType == SprayType.MULTIPLE.sprayType) {
                // The converted items are first collected in originalMedia, and that list is then
                // appended to the draft, so the snapshot and the draft start out equal.
                val mediaList = spray.resource.mediaList
                if (mediaList != null) {
                    for (item in mediaList) {
                        originalMedia.add(item.toMultipleMediaData())
                    }
                }
                addMedia(originalMedia)
            } else if (contentType == SprayType.UNAVAILABLE.sprayType) {
                // Only signals the screen; no content is loaded into the draft.
                unavailable.value = Unit
            }
            postEnabledLiveData.value = canPost()
        }
    }

    /**
     * The name is published only when present. A missing avatar becomes an empty string before its
     * size pattern is switched to MEDIUM.
     */
    fun loadUserInfo() {
        val session = UserSession
        val name = session.getDisplayName()
        if (name != null) {
            userName.value = name
        }
        val avatar = session.getProfilePictureUrl() ?: ""
        avatarUrl.value = avatar.replace(ImageSize.DEFAULT.pattern, ImageSize.MEDIUM.pattern)
    }

    fun postSpray() {
        Analytics.dispatch(AnalyticsEvent.SPRAY_POSTED, resolveSprayType().name)
        val mediaList = ArrayList<MediaItem>()
        // Only items among the first five that already have a url go into the request, each with
        // its position as order, so local items leave gaps. Example: [url, uri, url] yields orders
        // 0 and 2.
        sprayData.multipleMedia.take(5).forEachIndexed { index, media ->
            if (media.url != null) {
                mediaList.add(MediaItem(media.id, null, null, null, null, null, null, index))
            }
        }
        // An empty list is sent as null rather than as an empty list.
        val postMedia = if (mediaList.isEmpty()) null else mediaList.map { PostMediaItem(it.id, it.order) }
        val resource = Resource(
            resolveSprayType().sprayType, linkUrl, sprayData.news?.id, linkTitle, linkImageUrl, postMedia,
            metaPublishTime = newsPublishTime
        )
        val data = PostSprayData(
            spray?.id,
            sprayData.postText.trim(),
            visibilityData.value!!.visibility,
            resource,
            spray?.parent?.id
        )
        // A single image or video edited into several media keeps track of where the original media went.
        if (data.resource.type == SprayType.MULTIPLE.sprayType) {
            // The request's media list is dropped. When the old resource id is still among the
            // draft's media, the request asks to keep it at its current index. Example: an
            // original image with id 9 now at position 2 gives oldResourceOrder 2.
            if (spray?.resource?.type == SprayType.IMAGE.sprayType || spray?.resource?.type == SprayType.VIDEO.sprayType) {
                data.resource.mediaList = null
                val original = sprayData.multipleMedia.firstOrNull { spray?.resource?.resourceId == it.id }
                if (original != null) {
                    data.resource.keepOldResource = true
                    data.resource.oldResourceOrder = sprayData.multipleMedia.indexOf(original)
                }
            }
        }
        // Builds a local Spray for display and events. For an edit it takes the id, author,
        // timestamps and uploaded URLs from the edited spray.
        var postSpray = data.toSpray()
        postSpray.parent = spray?.parent
        val editedSpray = spray
        val isExternalSame: Boolean
        if (editedSpray != null) {
            postSpray.id = editedSpray.id
            postSpray.isEdit = true
            postSpray = postSpray.copy(userId = editedSpray.userId, avatar = editedSpray.avatar, nickname = editedSpray.nickname)
            postSpray.createTime = editedSpray.createTime
            postSpray.updateTime = editedSpray.updateTime
            postSpray.resource.uploadedImageUrl = editedSpray.resource.uploadedImageUrl
            postSpray.resource.uploadedVideoUrl = editedSpray.resource.uploadedVideoUrl
            postSpray.resource.uploadedVideoThumbnailUrl = editedSpray.resource.uploadedVideoThumbnailUrl
            isExternalSame = data.resource.externalUrl == editedSpray.resource.externalUrl
            // Each kept item gets its uploaded image and thumbnail URLs back from the edited
            // spray's media list, or from its single resource when the ids match, so the local
            // copy can show them.
            for (item in mediaList) {
                val originalItem = editedSpray.resource.mediaList?.firstOrNull { it.id == item.id }
                item.uploadedImageUrl = originalItem?.uploadedImageUrl
                item.uploadedVideoThumbnailUrl = originalItem?.uploadedVideoThumbnailUrl
                if (editedSpray.resource.resourceId == item.id) {
                    item.uploadedImageUrl = editedSpray.resource.uploadedImageUrl
                    item.uploadedVideoThumbnailUrl = editedSpray.resource.uploadedVideoThumbnailUrl
                }
            }
            postSpray.resource.mediaList = mediaList
        } else {
            isExternalSame = false
        }
        // Maps each position among the first five to its local uri string, in insertion order.
        val localMediaPaths = LinkedHashMap<Int, String>()
        sprayData.multipleMedia.take(5).forEachIndexed { index, media ->
            val uri = media.uri
            if (uri != null) {
                localMediaPaths[index] = uri.toString()
            }
        }
        postSpray.uri = localMediaPaths
        // When any draft item is local, the spray is saved first and the upload starts after the
        // save completes. Success here means the save finished, not the upload.
        if (hasLocalMedia()) {
            addDisposable(
                sprayRepository.saveSpray(postSpray).applyCompletableSchedulers(scheduler)
                    .doOnSubscribe { sprayResult.value = RequestState.Loading }
                    .subscribe({
                        sprayRepository.uploadSprayWithMedia(data, sprayData.multipleMedia.take(5))
                        emitSprayEvent(postSpray.copy(uploadProgress = InteractProgress.STARTED))
                        sprayResult.value = RequestState.Success(postSpray)
                    }, {
                        sprayResult.value = RequestState.Error(it)
                    })
            )
        } else {
            // Without local media the request is sent directly, and the server reply, mapped to a
            // Spray, is broadcast and published.
            addDisposable(
                buildPostRequest(data, isExternalSame).applySchedulers(scheduler)
                    .doOnSubscribe { sprayResult.value = RequestState.Loading }
                    .map { it.toSpray() }
                    .subscribe({ postedSpray ->
                        emitSprayEvent(postedSpray)
                        // Carries the trimmed draft text, not the server's copy.
                        postSimpleEvent(postedSpray.id, data.content)
                        sprayResult.value = RequestState.Success(postedSpray)
                    }, { t ->
                        sprayResult.value = RequestState.Error(t)
                    })
            )
        }
    }

    // Stores the typed text and looks for a link typed from the given position on.
    fun updatePostText(postText: String, start: Int) {
        sprayData = sprayData.copy(postText = postText.trim())
        postEnabledLiveData.value = canPost()
        // The part from start, trimmed, must be a whole web address, all buttons must be enabled
        // (no media, link or news) and the skip flag must be unset. start must lie within postText
        // for substring. loadUrl receives the untrimmed part.
        if (urlPattern.matcher(postText.substring(start).trim()).matches() && mediaState.value == ButtonState.ALL_ENABLED && !skipLinkPreview) {
            loadUrl(postText.substring(start))
        } else {
            skipLinkPreview = false
        }
    }

    /**
     * The index must be in range. mediaItems is republished only when exactly one item remains,
     * while the button state and postability are always updated.
     */
    fun removeMedia(index: Int) {
        sprayData.multipleMedia.removeAt(index)
        reindexMedia()
        if (sprayData.multipleMedia.size == 1) {
            mediaItems.value = sprayData.multipleMedia
        }
        updateMediaState(sprayData.multipleMedia.size)
        postEnabledLiveData.value = canPost()
    }

    /**
     * Clears the edited spray's parent, so resolveSprayType stops returning RESPRAY and postSpray
     * sends no parent id.
     */
    fun clearLinkedSpray() {
        spray?.parent = null
    }

    /**
     * Same effect as clearLinkedSpray; neither republishes resprayData or postability.
     */
    fun detachSpray() {
        spray?.parent = null
    }

    fun updateFlagged(flagged: Boolean) {
        this.flagged = flagged
    }

    /**
     * On an edit, a visibility differing from the spray's privacy makes canPost depend only on
     * content.
     */
    fun updateVisibility(sprayVisibility: SprayVisibility) {
        visibility.value = sprayVisibility
        postEnabledLiveData.value = canPost()
    }

    /**
     * Consumed by the next updatePostText call.
     */
    fun updateSkipLinkPreview(skip: Boolean) {
        skipLinkPreview = skip
    }

    /**
     * Attaching locks all buttons, and detaching re-enables them and clears every link field and
     * the preview; nothing is fetched.
     */
    fun setLinkAttached(attached: Boolean) {
        if (attached) {
            mediaState.value = ButtonState.ALL_DISABLED
        } else {
            mediaState.value = ButtonState.ALL_ENABLED
        }
        if (!attached) {
            linkUrl = null
            linkTitle = null
            linkImageUrl = null
            linkPreview.value = null
        }
        postEnabledLiveData.value = canPost()
    }

    /**
     * The uri marks the item as local, which sends postSpray down the save and upload path.
     */
    fun addMediaFromUri(uri: Uri?, fileType: FileType) {
        addMedia(listOf(MultipleMediaData(uri = uri, fileType = fileType)))
    }

    /**
     * For media already on the server. The item is added to the draft before originalMedia, so the
     * postability computed inside addMedia still sees a size difference; loadSpray recomputes
     * postability at its end.
     */
    fun addMediaItem(mediaUrl: String?, fileType: FileType, width: Int?, height: Int?, id: Int, videoThumbnail: String?) {
        val data = MultipleMediaData(
            url = mediaUrl, fileType = fileType, isEnabled = true, imageHeight = height, imageWidth = width,
            id = id, videoThumbnail = videoThumbnail
        )
        addMedia(listOf(data))
        originalMedia.add(data)
    }

    // Only the first five media stay enabled.
    fun reindexMedia() {
        // Example: with seven items, positions 0 to 4 get isEnabled true and 5 to 6 false. After
        // one removal, position 5 moves to 4 and becomes enabled.
        sprayData.multipleMedia.forEachIndexed { index, data ->
            sprayData.multipleMedia[index] = data.copy(isEnabled = index < 5)
        }
    }

    /**
     * Setting news locks all buttons and clearing it re-enables them. linkTitle and linkImageUrl
     * are overwritten from the news even when it is null, so clearing news also clears those link
     * fields.
     */
    fun setNews(news: News?) {
        if (news != null) {
            mediaState.value = ButtonState.ALL_DISABLED
        } else {
            mediaState.value = ButtonState.ALL_ENABLED
        }
        linkedNews.value = news
        linkTitle = news?.title
        linkImageUrl = news?.imageUrl
        newsPublishTime = news?.metaPublishTime
        sprayData = sprayData.copy(news = news)
        postEnabledLiveData.value = canPost()
    }

    /**
     * Sends the id and text as a SimplePost, with null values replaced by empty strings.
     */
    private fun postSimpleEvent(id: String?, content: String?) {
        EventBus.post(SimplePostEvent(500, SimplePost(id.orEmpty(), content.orEmpty()), "", -1))
    }

    companion object
}
