/*
 * Fetches one spray's edit history and publishes it as an ImageStatus: Idle when the request
 * starts, then Success with a list of sprays or Error with the throwable. initViewModel stores the
 * id and subscribes, and reload repeats that with the stored id.
 */
package app.di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.interact.Spray
import spray.edithistory.GetEditHistory
import spray.edithistory.SprayEditHistoryRepository
import status.ImageStatus
import viewmodel.BaseViewModel

class EditHistoryViewModel(private val editHistoryRepository: SprayEditHistoryRepository) : BaseViewModel() {
    lateinit var sprayId: String

    private val mutableResult = MutableLiveData<ImageStatus<List<Spray>>>()
    val result: LiveData<ImageStatus<List<Spray>>> = mutableResult

    fun reload() {
        // Needs an earlier initViewModel call, because reading the unset lateinit sprayId throws.
        initViewModel(sprayId)
    }

    fun initViewModel(sprayId: String) {
        this.sprayId = sprayId

        addDisposable(editHistoryRepository.fetchEditHistory(GetEditHistory(sprayId))
            .map { edit ->
                val result = mutableListOf<Spray>()
                // The original comes first, then each edit in the order returned, so an original
                // with two edits gives three sprays with the original at index 0.
                result.add(edit.originalSpray.toSpray())
                edit.editHistoryList.forEach { result.add(it.toSpray()) }
                return@map result
            }
            .applySchedulers(scheduler)
            .doOnSubscribe { mutableResult.setValue(ImageStatus.Idle) }
            .subscribe({
                mutableResult.setValue(ImageStatus.Success(it))
            }, {
                mutableResult.setValue(ImageStatus.Error(it))
            })
        )
    }
}
