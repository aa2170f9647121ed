/*
 * Backs a screen that posts a spray, either sharing a news item or resharing an existing spray,
 * with a chosen visibility. post2 builds PostSprayData, sends it through SprayRepository on the
 * base scheduler, and reports Idle, Success or Error through sprayResultData. On success it
 * broadcasts SimplePost events on EventBus for each affected post. A ShareEvent with code 100
 * triggers finishData, and loadDate fills titleData and dateData from UserSession.
 */
package app.spray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.SocialEvent as BusEvent
import event.EventBus
import event.ShareEvent as MessageEvent
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.newspray.PostSprayData
import com.dorrimex.android.spray.data.newspray.Resource
import com.dorrimex.android.spray.data.searchnews.News
import image.ImageSize
import status.ImageStatus
import spray.model.PostType
import app.spray2.SprayRepository
import app.spray2.SprayType
import app.ui.ext.applySchedulers
import session.UserSession
import viewmodel.BaseViewModel
import app.spray.model.SprayVisibility

class SprayViewModel(private val sprayRepository: SprayRepository) : BaseViewModel() {

    /**
     * Registered in init through addDisposable; any event code other than 100 is ignored.
     */
    private val messageSubscription = EventBus
        .instance
        .listen(MessageEvent::class.java)
        .subscribe {
            when (it.code) {
                100 -> {
                    finishEvent.value = Unit
                }
            }
        }

    private val titleText = MutableLiveData<String>()
    private val dateText = MutableLiveData<String>()
    private val visibilityState = MutableLiveData(SprayVisibility.PUBLIC)
    private val sprayResult = MutableLiveData<ImageStatus<Spray>>()
    private val finishEvent = MutableLiveData<Unit>()
    private val errorResId = MutableLiveData<Int>()

    val titleData: LiveData<String> get() = titleText
    val dateData: LiveData<String> get() = dateText
    val visibilityData: LiveData<SprayVisibility> get() = visibilityState
    val sprayResultData: LiveData<ImageStatus<Spray>> get() = sprayResult
    val finishData: LiveData<Unit> get() = finishEvent

    val errorData: LiveData<Int> get() = errorResId

    /**
     * visibilityState starts at PUBLIC, and the getter also falls back to PUBLIC on null.
     */
    val postVisibility: SprayVisibility get() = visibilityData.value ?: SprayVisibility.PUBLIC

    init {
        addDisposable(messageSubscription)
    }

    fun loadDate() {
        UserSession.let { session ->
            session.getDisplayName()?.let {
                titleText.value = it
            }
            // dateText receives the profile picture URL with the DEFAULT size pattern swapped for
            // MEDIUM; a null URL becomes an empty string.
            dateText.value = session.getProfilePictureUrl().orEmpty().replace(
                ImageSize.DEFAULT.pattern,
                ImageSize.MEDIUM.pattern
            )
        }
    }

    fun post2(comment: String, spray: Spray?, news: News?) {
        // News takes precedence: when both news and spray are given, only this branch runs, and
        // when both are null nothing is posted.
        if (news != null) {
            val visibility = postVisibility.visibility
            // Video news is posted with the SPORTY_VIDEO resource type and reported as a VIDEO
            // post; other news uses SPORTY_ARTICLE and ARTICLE.
            val resourceType =
                if (news.isVideo) SprayType.SPORTY_VIDEO.sprayType else SprayType.SPORTY_ARTICLE.sprayType
            val type =
                if (news.isVideo) PostType.VIDEO else PostType.ARTICLE
            val resource = Resource(
                resourceType, null, news.id, news.title, news.imageUrl, null,
                metaPublishTime = news.metaPublishTime
            )
            val data = PostSprayData(null, comment, visibility, resource)
            sprayRepository.postSpray(data)
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    // Idle marks the request as started as soon as it is subscribed.
                    sprayResult.value = ImageStatus.Idle
                }.subscribe({
                    sendSpray(news.id, type.value)
                    // The Success value is rebuilt locally from the sent data, with only the id
                    // taken from the repository result.
                    sprayResult.value = ImageStatus.Success(data.toSpray().apply {
                        id = it.id
                    })
                }, {
                    sprayResult.value = ImageStatus.Error(it)
                }).let {
                    addDisposable(it)
                }
        } else if (spray != null) {
            val parent = spray.parent

            // The reshare is refused with spr_content_not_available when the parent or grandparent
            // is marked not available, and no request is made.
            if (parent?.isNotAvailable == true || parent?.parent?.isNotAvailable == true) {
                errorResId.value = R.string.spr_content_not_available
                return
            }

            val visibility = postVisibility.visibility
            val sprayType = SprayType.RESPRAY.sprayType
            val resource = Resource(sprayType, null, null, null, null, null)
            // A spray with an available parent reshares the parent's id. A spray that is itself a
            // RESPRAY also targets parent?.id, which is null when it has no parent. Otherwise, for
            // example a non-respray spray with no parent, the spray's own id is used.
            val sprayId =
                if (
                    (parent?.isNotAvailable == false) ||
                    spray.resource.type == SprayType.RESPRAY.sprayType
                ) {
                    parent?.id
                } else spray.id

            val data = PostSprayData(
                parentId = sprayId,
                content = comment,
                privacy = visibility,
                resource = resource,
                id = null
            )
            sprayRepository.postSpray(data)
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    sprayResult.value = ImageStatus.Idle
                }.subscribe({
                    shareSpray(spray)
                    sprayResult.value = ImageStatus.Success(data.toSpray().apply {
                        id = it.id
                        // Uses the same test as sprayId, so the returned spray's parent matches
                        // the id that was sent.
                        this.parent =
                            if ((parent?.isNotAvailable == false) ||
                                spray.resource.type == SprayType.RESPRAY.sprayType
                            ) parent
                            else {
                                spray
                            }
                    })
                }, {
                    sprayResult.value = ImageStatus.Error(it)
                }).let {
                    addDisposable(it)
                }
        }
    }

    fun setVisibility(visibility: SprayVisibility) {
        visibilityState.value = visibility
    }

    /**
     * Posts SimplePost events for the reshared spray and, if present, its parent, then one more
     * for each article or video referenced by the parent's resource or the spray's own resource.
     */
    private fun shareSpray(spray: Spray) {
        val parentId = spray.parent?.id
        if (parentId != null) {
            sendSpray(spray.id, PostType.SPRAY.value)
            sendSpray(parentId, PostType.SPRAY.value)
        } else {
            sendSpray(spray.id, PostType.SPRAY.value)
        }

        // The parent and spray resource checks are independent, so each can add its own event.
        if (spray.parent?.resource?.type == SprayType.SPORTY_ARTICLE.sprayType) {
            spray.parent?.resource?.sportyRefId?.let {
                sendSpray(it, PostType.ARTICLE.value)
            }
        }

        if (spray.parent?.resource?.type == SprayType.SPORTY_VIDEO.sprayType) {
            spray.parent?.resource?.sportyRefId?.let {
                sendSpray(it, PostType.VIDEO.value)
            }
        }

        if (spray.resource.type == SprayType.SPORTY_ARTICLE.sprayType) {
            spray.resource.sportyRefId?.let {
                sendSpray(it, PostType.ARTICLE.value)
            }
        }

        if (spray.resource.type == SprayType.SPORTY_VIDEO.sprayType) {
            spray.resource.sportyRefId?.let {
                sendSpray(it, PostType.VIDEO.value)
            }
        }
    }

    private fun sendSpray(id: String, type: String) {
        // Every event uses code 500, an empty string and -1; only the id and the source type vary.
        EventBus.instance.post(
            BusEvent(
                500,
                SimplePost(
                    id = id,
                    source = type
                ),
                "",
                -1
            )
        )
    }
}
