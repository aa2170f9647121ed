/*
 * Holds the state of a spray upload for the UI: plain flags, the progress of each upload id, a
 * loading pulse, and an uploading flag that is mirrored to LiveData. It also posts SprayCommand
 * events with codes 801 and 803 to the bus.
 */
package app.di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.spray.model.InteractProgress
import com.dorrimex.android.spray.data.interact.Spray
import event.EventBus as RxBus
import event.SprayCommand as SprayEvent
import viewmodel.BaseViewModel

class SprayUploadViewModel : BaseViewModel() {
    var isProcessing = false
    var isUploading = false
        set(value) {
            field = value
            uploadingState.setValue(value)
        }
    var isCanceled = false

    private val progressState = MutableLiveData<Pair<String, Int?>>()
    val progressLive: LiveData<Pair<String, Int?>> = progressState

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val uploadingState = MutableLiveData<Boolean>()
    val uploadingFlag: LiveData<Boolean> = uploadingState

    fun postSprayEvent(isDraft: Boolean) {
        RxBus.post(SprayEvent(null, 801, visible = isDraft))
    }

    fun completeUpload(spray: Spray) {
        // Observers that are active at this moment receive true and then false, one right after
        // the other.
        loadingState.setValue(true)
        loadingState.setValue(false)

        spray.uploadProgress = InteractProgress.FINISHED
        RxBus.post(SprayEvent(spray, 803))
    }

    fun updateProgress(uploadId: String, progressPercent: Int?) {
        progressState.setValue(
            Pair(uploadId, progressPercent
            )
        )
    }
}
