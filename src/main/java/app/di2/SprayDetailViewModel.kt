/*
 * Loads one spray and keeps its detail state current. initViewModel fetches the spray and
 * publishes Idle, then Success or Error. A subscription to the event bus applies comment, like and
 * share events to the cached spray and publishes it again. Every handler goes through the nullable
 * spray, so events that arrive before a successful load or after an error change nothing.
 */
package app.di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.FeedApiHolder
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.interact.Spray
import event.EventBus as RxBus
import event.SocialEvent
import spray.model.SprayModel
import status.ImageStatus
import viewmodel.BaseViewModel
import java.util.LinkedList
import java.util.Queue

class SprayDetailViewModel : BaseViewModel() {
    lateinit var sprayId: String
    var spray: Spray? = null

    private val mutableState = MutableLiveData<ImageStatus<Spray>>()
    val state: LiveData<ImageStatus<Spray>> = mutableState

    private val pendingEvents: Queue<SocialEvent> = LinkedList()
    /**
     * Each event is copied into the queue and the queue is drained at once, so events are handled
     * one at a time in arrival order.
     */
    private val disposable = RxBus.listen(SocialEvent::class.java).subscribe {
        pendingEvents.add(it.copy())
        processEvents()
    }

    init {
        addDisposable(disposable)
    }

    fun processEvents() {
        while (pendingEvents.iterator().hasNext()) {
            pendingEvents.poll()?.let { dispatchEvent(it) }
        }
    }

    private fun dispatchEvent(it: SocialEvent) {
        // Only types 300, 700 and 500 have handlers, and any other type is dropped.
        when (it.type) {
            300 -> {
                applyCommentEvent(it)
            }
            700 -> {
                applyLikeEvent(it)
            }
            500 -> {
                applyShareEvent(it)
            }
        }
    }

    fun reload() {
        initViewModel(sprayId)
    }

    fun initViewModel(sprayId: String) {
        this.sprayId = sprayId

        addDisposable(FeedApiHolder.service.getSpray(sprayId)
            .applySchedulers(scheduler)
            .doOnSubscribe { mutableState.setValue(ImageStatus.Idle) }
            .map(SprayExtractor)
            .subscribe({
                spray = it
                spray?.comment?.lastComment = null
                mutableState.setValue(ImageStatus.Success(it))
            }, {
                // Clearing the cache turns later bus events into no-ops until a reload succeeds.
                spray = null
                mutableState.setValue(ImageStatus.Error(it))
            })
        )
    }

    private fun applyCommentEvent(it: SocialEvent) {
        // Sets the comment count to the event's value instead of adding to it.
        spray?.comment?.count = it.value.toInt()
        spray?.let { mutableState.setValue(ImageStatus.Success(it)) }
    }

    private fun applyLikeEvent(it: SocialEvent) {
        spray?.interact = it.interact
        spray?.let { mutableState.setValue(ImageStatus.Success(it)) }
    }

    private fun applyShareEvent(it: SocialEvent) {
        val countBeforeShare = spray?.shared?.count ?: 0
        // Adds one for each share event, whatever the event's value: a count of 4 becomes 5. If
        // there is no shared object, nothing is stored.
        val sharedCountCurrent = countBeforeShare.inc()
        spray?.shared?.count = sharedCountCurrent
        spray?.let { mutableState.setValue(ImageStatus.Success(it)) }
    }

    object SprayExtractor : Function1<SprayModel, Spray> {
        override fun invoke(it: SprayModel): Spray = it.toSpray()
    }
}
